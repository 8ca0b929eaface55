/*
 * Plugin entry point that, on first start, writes a default NoPermsMess.yml with every reply
 * message and a header explaining each key. It then registers one shared Commands executor for the
 * four commands, plus an empty Events listener. The file is built in order: setupPerms loads
 * perms, the set calls fill it, and savePerms persists it. Commands later reads the same file
 * through its own separate field. Disabling only logs a console line.
 */
package live.skayu.fly;

import java.io.File;
import java.io.IOException;

import live.skayu.fly.commands.Commands;
import live.skayu.fly.events.Events;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

    /**
     * Separate from the field of the same name in Commands; filled only by setupPerms, so it stays
     * null on starts where the file already exists.
     */
    private static FileConfiguration perms;

    @Override
    public void onEnable() {
        // Defaults are written only when the file is absent, so messages edited on disk survive
        // restarts.
        File file = new File(getServer().getPluginManager().getPlugin("Fly").getDataFolder(), "NoPermsMess.yml");
        if (!file.exists()) {
            setupPerms();
            getPerms().set("NotOp", "You don't have permission to use that command!");
            getPerms().set("NoPlayer", "You haven't specified correct user!");
            getPerms().set("PermissionGaven", "You were given fly permission to fly!");
            getPerms().set("TookPermission", "Your fly permissions were taken by the Administration!");
            getPerms().set("NoFlying", "Flying was Disabled");
            getPerms().set("Flying", "Flying was Enabled");
            getPerms().set("ResetFly", "Your Flight speed was reseted!");
            getPerms().set("HigherThanLower", "This value is higher than 10, use format from -10 to 10!");
            getPerms().set("LowerThanHigher", "This value is lower than -10, use format from -10 to 10!");
            getPerms().set("FlySetTo", "Your flight speed was set to ");
            getPerms().set("NoValue", "You haven't specified a value!");
            // The header is saved as comment lines at the top of the YAML, describing each key for
            // anyone editing the messages.
            getPerms().options().header("NotOp - Player does not have permission \n" +
                    "NoPlayer - Player not found\n" +
                    "PermissionGaven - Player was given permission to fly\n" +
                    "TookPermission - Administrator took players permission!\n" +
                    "NoFlying - On flying disabled\n" +
                    "Flying - Flying Enabled\n" +
                    "ResetFly - Reset Fly speed\n" +
                    "HigherThanLower - Value MUST BE beetwen -10 and 10 otherwise it won't work\n" +
                    "LowerThanHigher- Value MUST BE beetwen -10 and 10 otherwise it won't work\n" +
                    "FlySetTo - Fly speed set to\n" +
                    "NoValue - You haven't specified a value!\n" +
                    "All of this represents every command or error, you can configure it for your own language\n" +
                    "Made by ExampleDev#0000, All right's to to the plugin, belongs to him.");
            // Without this save the defaults would exist only in memory, and Commands, which reads
            // from disk, would find no keys.
            savePerms();
            getServer().getConsoleSender().sendMessage(ChatColor.AQUA+ "Error about not finding the directory is only one-time, it needs to setup directory and messages, commands etc. Don't worry");
        }
        // One executor serves all four commands and tells them apart by command name; each name
        // must be declared in the plugin's command list for getCommand to find it.
        Commands commands = new Commands();
            getServer().getPluginManager().registerEvents(new Events(), this);
            getCommand("fly").setExecutor(commands);
            getCommand("flyspeed").setExecutor(commands);
            getCommand("flyreset").setExecutor(commands);
            getCommand("flyreload").setExecutor(commands);
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA+ "----------------------------------");
        getServer().getConsoleSender().sendMessage(" ");
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "[Fly Plugin] - Enabled and working!");
        getServer().getConsoleSender().sendMessage(" ");
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA+ "----------------------------------");
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage("[Fly Plugin] - Disabled, are there any problems?");
    }
    /**
     * Creates the file if needed and loads it into perms; onEnable calls this before setting any
     * default.
     */
    public void setupPerms() {
        File file = new File(getServer().getPluginManager().getPlugin("Fly").getDataFolder(), "NoPermsMess.yml");
        if(!file.exists()){
            try{
                file.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        perms = YamlConfiguration.loadConfiguration(file);
    }
    /**
     * Saves perms to NoPermsMess.yml and reports a failed write only on standard output.
     */
    public void savePerms() {
        File file = new File(getServer().getPluginManager().getPlugin("Fly").getDataFolder(), "NoPermsMess.yml");
        try {
            perms.save(file);
        }catch (IOException e){
            System.out.println("Couldn't save file");
        }
    }
    public static FileConfiguration getPerms() {
        return perms;
    }
}
