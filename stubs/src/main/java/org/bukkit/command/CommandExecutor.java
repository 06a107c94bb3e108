// Stand-in for the Minecraft server's Bukkit API, written for this plugin; not part of the plugin.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
