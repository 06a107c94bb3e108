// Stand-in for the Minecraft server's Bukkit API, written for this plugin; not part of the plugin.
package org.bukkit.block;

public enum BlockFace {
    /**
     * No DOWN here.
     */
    EAST(1, 0, 0), WEST(-1, 0, 0), SOUTH(0, 0, 1), NORTH(0, 0, -1), UP(0, 1, 0);

    final int x, y, z;

    BlockFace(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
