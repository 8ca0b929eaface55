/*
 * Runs the Fly plug-in end to end: each test passes console lines to run, StandInServer enables
 * the plug-in, plays the lines and disables it, and the captured output is checked by
 * assertPrinted. A line names its sender first ("Alice fly"); "op Alice" makes an operator, and
 * "console" sends as the console. Each test gets an empty temporary folder, so the plug-in's files
 * start absent unless a test runs twice in the same folder.
 */
package live.skayu.fly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

class FlyTest {
    @TempDir
    File dir;

    /** Starts a stand-in server in the folder, types the lines at its console, and gives what it printed. */
    static String run(File dir, String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // UTF-8 on both the stream and the final decoding keeps the § colour codes intact.
        new StandInServer(dir, new PrintStream(bytes, true, StandardCharsets.UTF_8))
                .run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static void assertPrinted(String out, String... lines) {
        // Joining with newlines and adding a final one means the lines must be printed
        // consecutively and whole: "Alice fly speed: 0.1" does not match a printed "Alice fly
        // speed: 0.15".
        assertTrue(out.contains(String.join("\n", lines) + "\n"), out);
    }

    @Test
    void firstEnableWritesMessagesAndLaterEnableKeepsEditedFile() throws Exception {
        // With no console lines, the run only enables and disables the plug-in, which is enough to
        // write the message file.
        run(dir);
        Path file = dir.toPath().resolve("plugins/Fly/NoPermsMess.yml");
        String text = Files.readString(file);
        assertTrue(text.startsWith("# NotOp - Player does not have permission \n# NoPlayer - Player not found\n"), text);
        Map<String, Object> messages = new Yaml().load(text);
        // The header lines are YAML comments, so loading gives only the message entries.
        assertEquals(11, messages.size());
        assertEquals("Your flight speed was set to ", messages.get("FlySetTo"));

        // Running again in the same folder shows that enabling reads the edited file rather than
        // overwriting it.
        Files.writeString(file, text.replace("Flying was Enabled", "Up you go"));
        assertPrinted(run(dir, "op Alice", "Alice fly"), "[Alice] §e[Fly Plugin] Up you go");
        assertTrue(Files.readString(file).contains("Flying: Up you go"));
    }

    @Test
    void flyTogglesOwnFlightForOpsOnly() throws Exception {
        // Naming oneself gives the same output as plain fly; Bob is not an operator, so his flight
        // never changes.
        String out = run(dir, "op Alice", "Alice fly", "Alice fly", "Alice fly Alice", "Bob fly");
        assertPrinted(out, "Alice allow-flight: true", "Alice flying: true", "[Alice] §e[Fly Plugin] Flying was Enabled",
                "Alice allow-flight: false", "Alice flying: false", "[Alice] §e[Fly Plugin] Flying was Disabled",
                "Alice allow-flight: true", "Alice flying: true", "[Alice] §e[Fly Plugin] Flying was Enabled",
                "[Bob] §c[Fly Plugin] You don't have permission to use that command!");
    }

    @Test
    void flyWithNameTogglesThatPlayer() throws Exception {
        // Bob exists only because his refused command created him, so the lookup finds him;
        // "Nobody" never typed a line, so the lookup fails.
        String out = run(dir, "op Alice", "Bob fly", "Alice fly Bob", "Alice fly Bob", "Alice fly Nobody");
        assertPrinted(out, "Bob allow-flight: true", "Bob flying: true", "[Bob] §b[Fly Plugin] You were given fly permission to fly!",
                "Bob allow-flight: false", "Bob flying: false", "[Bob] §b[Fly Plugin] Your fly permissions were taken by the Administration!",
                "[Alice] §c[Fly Plugin] You haven't specified correct user!");
    }

    @Test
    void flyspeedSetsATenthOfTheValueWithinTen() throws Exception {
        // The speed is the value divided by ten: -10 gives -1.0, the lowest the player accepts,
        // while 11 and -11 are refused before any change.
        String out = run(dir, "op Alice", "Alice flyspeed -10", "Alice flyspeed 11", "Alice flyspeed -11", "Alice flyspeed",
                "Bob flyspeed 5");
        assertPrinted(out, "[Alice] §e[Fly Plugin] Your flight speed was set to -10.0", "Alice fly speed: -1.0",
                "[Alice] §c[Fly Plugin] This value is higher than 10, use format from -10 to 10!",
                "[Alice] §c[Fly Plugin] This value is lower than -10, use format from -10 to 10!",
                "[Alice] §c[Fly Plugin] You haven't specified a value!",
                "[Bob] §c[Fly Plugin] You don't have permission to use that command!");
    }

    @Test
    void flyresetSetsDefaultSpeed() throws Exception {
        // 5 gives 0.5; the reset to 0.1 prints as a change only because 0.1 is also the starting
        // speed and 5 ran first.
        String out = run(dir, "op Alice", "Alice flyspeed 5", "Alice flyreset");
        assertPrinted(out, "Alice fly speed: 0.5", "[Alice] §e[Fly Plugin] Your Flight speed was reseted!", "Alice fly speed: 0.1");
    }

    @Test
    void consoleCannotRunCommandsAndStopDisables() throws Exception {
        // The farewell has no player prefix, so it came through the console sender.
        assertPrinted(run(dir, "console fly", "stop"),
                "Only players can use that command!", "[Fly Plugin] - Disabled, are there any problems?");
    }
}
