// Stand-in for the Minecraft server's Bukkit API, written for this plugin; not part of the plugin.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static PluginManager pluginManager;
    static final Map<String, Player> players = new LinkedHashMap<>();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Only exact names; Bukkit matches prefixes.
     */
    public static Player getPlayer(String name) {
        return players.get(name);
    }
}
