package live.skayu.fly;

import static live.skayu.fly.FlyTest.assertPrinted;
import static live.skayu.fly.FlyTest.run;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Alone in its class, so in a JVM of its own: its first command is the first since the server started. */
class FlyReloadTest {
    @TempDir
    File dir;

    @Test
    void flyreloadIsSilentForOpsAndRefusedToOthers() throws Exception {
        String out = run(dir, "Bob flyreload", "op Alice", "Alice flyreload", "Alice fly");
        assertPrinted(out, "[Bob] §c[Fly Plugin] You don't have permission to use that command!",
                "Made Alice a server operator", "Alice allow-flight: true");
        assertFalse(out.contains("internal error"), out);
    }
}
