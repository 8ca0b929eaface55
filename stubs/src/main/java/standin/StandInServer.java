// Stand-in for a Bukkit server, not a real one: it loads and enables the plug-in that plugin.yml on
// its classpath names, then reads console lines in which names play players.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final File folder;
    private final PrintStream out;
    private final Map<String, Plugin> plugins = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, PluginCommand> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, StandInPlayer> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println(message);
        }

        @Override
        public boolean isOp() {
            return true;
        }
    };

    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    /** Runs a server in the current folder on standard input and output. */
    public static void main(String[] args) throws Exception {
        new StandInServer(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8))
                .run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Enables the plug-in, runs console lines until "stop" or the end of input, then disables it. */
    public void run(BufferedReader in) throws Exception {
        Bukkit.setServer(this);
        Plugin plugin = load();
        plugin.onEnable();
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 2) {
                continue;
            }
            if (words[0].equals("op")) {
                player(words[1]).op = true;
                out.println("Made " + words[1] + " a server operator");
            } else {
                CommandSender sender = words[0].equals("console") ? console : player(words[0]);
                dispatch(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
            }
        }
        plugin.onDisable();
    }

    @SuppressWarnings("unchecked")
    private Plugin load() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + name));
        for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(command, new PluginCommand(command));
        }
        plugins.put(name, plugin);
        return plugin;
    }

    private StandInPlayer player(String name) {
        return players.computeIfAbsent(name, key -> new StandInPlayer(key, out));
    }

    private void dispatch(CommandSender sender, String label, String[] args) {
        // No permission from plugin.yml is checked before the executor runs, unlike Bukkit.
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        try {
            // An executor that was never set fails with a NullPointerException here, reported as
            // an internal error, where Bukkit would fall back to the plug-in itself; a false
            // result is ignored, where Bukkit would send the command's usage.
            command.getExecutor().onCommand(sender, command, label, args);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Player getPlayer(String name) {
        // This needs the whole name, in any case, where Bukkit's getPlayer also matches the start
        // of a name; a name never typed at the console gives null.
        return players.get(name);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The stand-in fires no events, so it keeps no listeners.
    }
}
