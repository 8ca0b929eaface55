// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

public enum ChatColor {
    RED('c'), YELLOW('e'), AQUA('b'), DARK_AQUA('3');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
