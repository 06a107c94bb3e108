// Stand-in for the Minecraft server's Bukkit API, written for this plugin; not part of the plugin.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
