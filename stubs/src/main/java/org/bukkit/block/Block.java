// Stand-in for the Minecraft server's Bukkit API, written for this plugin; not part of the plugin.
// A block of the stand-in's one small world, where every block not set is AIR.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class Block {

    public static final Map<List<Integer>, Material> world = new HashMap<>();
    public static final List<Material> drops = new ArrayList<>();

    private final List<Integer> position;

    public Block(int x, int y, int z) {
        position = List.of(x, y, z);
    }

    public int getX() {
        return position.get(0);
    }

    public int getY() {
        return position.get(1);
    }

    public int getZ() {
        return position.get(2);
    }

    public Material getType() {
        return world.getOrDefault(position, Material.AIR);
    }

    public void setType(Material type) {
        world.put(position, type);
    }

    public Block getRelative(int x, int y, int z) {
        return new Block(getX() + x, getY() + y, getZ() + z);
    }

    public Block getRelative(BlockFace face) {
        return getRelative(face.x, face.y, face.z);
    }

    /**
     * Always drops the block's own type; Bukkit drops by game rules.
     */
    public void breakNaturally() {
        if (getType() != Material.AIR) {
            drops.add(getType());
            setType(Material.AIR);
        }
    }
}
