// Stand-in for the Minecraft server's Bukkit API, written for this plugin; not part of the plugin.
// A player of an offline-mode server: the UUID comes from the name. An operator has every permission,
// others the defaults that plugin.yml gives.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final String name;
    private final boolean op;
    private final Map<String, Object> permissionDefaults;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, boolean op, Map<String, Object> permissionDefaults) {
        this.name = name;
        this.op = op;
        this.permissionDefaults = permissionDefaults;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        // A "not op" default grants nothing here, unlike Bukkit.
        return op || Boolean.TRUE.equals(permissionDefaults.get(permission));
    }

    public void sendMessage(String message) {
        StandInServer.print(name, message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
