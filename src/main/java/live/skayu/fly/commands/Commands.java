/*
 * Handles the fly, flyspeed, flyreset and FlyReload commands for players. It toggles flight on the
 * sender or on a named online player, and it sets fly speed. Every reply text comes from
 * NoPermsMess.yml in the Fly plugin's data folder, held in the static perms field that setupPerms
 * and reloadPerms fill and getPerms exposes. Each command branch reloads that file before reading
 * messages, so edits show up on the next command. Only operators get past each command's
 * permission gate; others receive the NotOp message.
 */
package live.skayu.fly.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    /**
     * Shared by every Commands instance and null until setupPerms or reloadPerms loads the file,
     * so getPerms must not be read before one of them runs.
     */
    private static FileConfiguration perms;
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Any non-player sender is turned away here because every branch below casts to Player and
        // changes that player's state.
        if(!(sender instanceof Player)) {
            sender.sendMessage("Only players can use that command!");
            return true;
        }
        Player player = (Player) sender;

        if (cmd.getName().equalsIgnoreCase("fly")) {
            // Reloads the message file from disk; a missing key comes back as null from get, and
            // String.valueOf turns that into the text "null".
            setupPerms();
            String NotOp = String.valueOf(getPerms().get("NotOp"));
            String NoPlayer = String.valueOf(getPerms().get("NoPlayer"));
            String PermissionGaven = String.valueOf(getPerms().get("PermissionGaven"));
            String TookPermission = String.valueOf(getPerms().get("TookPermission"));
            String NoFlying = String.valueOf(getPerms().get("NoFlying"));
            String Flying = String.valueOf(getPerms().get("Flying"));

            if(!player.isOp()) {
                player.sendMessage(ChatColor.RED + "[Fly Plugin] " + NotOp);
                return true;
            }
            // With no argument the sender toggles their own flight: if flight is allowed, both
            // flags go off, otherwise both go on.
            if (args.length == 0) {
                if (player.isOp()) {
                    if (player.getAllowFlight()) {
                        player.setAllowFlight(false);
                        player.setFlying(false);
                        player.sendMessage(ChatColor.YELLOW + "[Fly Plugin] " + NoFlying);
                        return true;
                    } else {
                        player.setAllowFlight(true);
                        player.setFlying(true);
                        player.sendMessage(ChatColor.YELLOW + "[Fly Plugin] " + Flying);
                        return true;
                    }
                }else{
                    player.sendMessage(ChatColor.RED + "[Fly Plugin] " + NoPlayer);
                    return true;
                }
            }
            // Bukkit.getPlayer looks up an online player by name and yields null when none
            // matches, which the checks below handle.
            Player target = Bukkit.getPlayer(args[0]);
                try {
                    // Naming oneself takes the same toggle path as the no-argument form, with the
                    // self-directed messages.
                    if (target == player) {
                        if (player.getAllowFlight()) {
                            player.setAllowFlight(false);
                            player.setFlying(false);
                            player.sendMessage(ChatColor.YELLOW + "[Fly Plugin] " + NoFlying);
                            return true;
                        } else {
                            player.setAllowFlight(true);
                            player.setFlying(true);
                            player.sendMessage(ChatColor.YELLOW + "[Fly Plugin] " + Flying);
                            return true;

                        }
                    }
                    // Only exactly one argument toggles another player; the message goes to the
                    // target, and the sender gets a reply only when the name matched no one.
                    if (args.length == 1) {
                        if (target == null) {
                            player.sendMessage(ChatColor.RED + "[Fly Plugin] " + NoPlayer);
                        } else {
                            if (target.getAllowFlight()) {
                                target.setAllowFlight(false);
                                target.setFlying(false);
                                target.sendMessage(ChatColor.AQUA + "[Fly Plugin] " + TookPermission);
                                return true;
                            } else {
                                target.setAllowFlight(true);
                                target.setFlying(true);
                                target.sendMessage(ChatColor.AQUA + "[Fly Plugin] " + PermissionGaven);
                            }
                        }
                    }
                } catch(NullPointerException e){
                    player.sendMessage(ChatColor.RED + "[Fly Plugin] " + NoPlayer);                            }
                    }
        if (cmd.getName().equalsIgnoreCase("flyreset")) {
            setupPerms();
            if(!player.isOp()) {
                String NotOp = String.valueOf(getPerms().get("NotOp"));
                player.sendMessage(ChatColor.RED + "[Fly Plugin] " + NotOp);
                return true;
            }
            String ResetFly = String.valueOf(getPerms().get("ResetFly"));
            player.sendMessage(ChatColor.YELLOW + "[Fly Plugin] " + ResetFly);
            // 0.1 is the same value flyspeed sets for an argument of 1 (1 / 10f).
            player.setFlySpeed(0.1F);
        }
        if (cmd.getName().equalsIgnoreCase("flyspeed")) {
            setupPerms();
            if(!player.isOp()) {
                String NotOp = String.valueOf(getPerms().get("NotOp"));
                player.sendMessage(ChatColor.RED + "[Fly Plugin] " + NotOp);
                return true;
            }
                // An empty argument list is answered with NoValue before parsing, since args[0]
                // would not exist.
                if (args.length == 0) {
                    String NoValue = String.valueOf(getPerms().get("NoValue"));
                    player.sendMessage(ChatColor.RED + "[Fly Plugin] " + NoValue);
                    return true;
                }
                // Whole numbers only; anything else gets the NoValue message.
                int parsedSpeed;
                try {
                    parsedSpeed = Integer.parseInt(args[0]);
                } catch (NumberFormatException e) {
                    String NoValue = String.valueOf(getPerms().get("NoValue"));
                    player.sendMessage(ChatColor.RED + "[Fly Plugin] " + NoValue);
                    return true;
                }

                // Arguments outside -10..10 stop here and leave the speed unchanged; -11 gives
                // LowerThanHigher and 11 gives HigherThanLower.
                if (parsedSpeed < -10) {
                    String LowerThanHigher = getPerms().getString("LowerThanHigher");
                    player.sendMessage(ChatColor.RED + "[Fly Plugin] " + LowerThanHigher);
                    return true;
                }
                if (parsedSpeed > 10) {
                    String HigherThanLower = getPerms().getString("HigherThanLower");
                    player.sendMessage(ChatColor.RED + "[Fly Plugin] " + HigherThanLower);
                    return true;
                }

                String FlySetTo = getPerms().getString("FlySetTo");
                // The integer is appended as a float, so an argument of 5 reads as "...set to
                // 5.0".
                player.sendMessage(ChatColor.YELLOW + "[Fly Plugin] " + FlySetTo+ (float) parsedSpeed);
                // Bukkit fly speed ranges from -1 to 1
                player.setFlySpeed(parsedSpeed/10f);
        }
        // An operator's reload is silent; a non-operator goes through setupPerms first so the
        // NotOp text can be read.
        if (cmd.getName().equalsIgnoreCase("FlyReload")) {
            if(player.isOp()) {
                reloadPerms();
            }
            else{
                setupPerms();
                String NotOp = String.valueOf(getPerms().get("NotOp"));
                player.sendMessage(ChatColor.RED + "[Fly Plugin] " + NotOp);
            }
            }
        return true;
        }
    /**
     * Creates an empty NoPermsMess.yml if absent, printing the stack trace on failure, then loads
     * it; an empty file loads as a configuration with no keys.
     */
    public void setupPerms() {
        File file = new File(Bukkit.getServer().getPluginManager().getPlugin("Fly").getDataFolder(), "NoPermsMess.yml");
        if(!file.exists()){
            try{
                file.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        perms = YamlConfiguration.loadConfiguration(file);
    }
    public void reloadPerms() {
        File file = new File(Bukkit.getServer().getPluginManager().getPlugin("Fly").getDataFolder(), "NoPermsMess.yml");
        perms = YamlConfiguration.loadConfiguration(file);
    }
    /**
     * Writes the in-memory perms back to the same file and prints a line to standard output if the
     * write fails.
     */
    public void savePerms() {
        File file = new File(Bukkit.getServer().getPluginManager().getPlugin("Fly").getDataFolder(), "NoPermsMess.yml");
        try {
            perms.save(file);
        }catch (IOException e){
            System.out.println("Couldn't save file");
        }
    }
    /**
     * Returns the configuration last loaded by setupPerms or reloadPerms, or null before either
     * has run.
     */
    public static FileConfiguration getPerms() {
        return perms;
    }
}
