/*
 * Fells whole trees: when a player breaks a log, it breaks the connected logs and leaves around
 * it. onLogBreak decides this from the block's material name, the tree types listed under
 * lumberjack.Trees, the player's held item compared with the one stored in the data config, and
 * membership in the static Players list. It then stores the log and leaves materials in fields
 * that isTree and chainTree read, so those fields must be set before either method runs. isTree
 * looks for leaves above the log column, and chainTree spreads by recursion through neighbours,
 * using leavesFrom to track whether it follows logs or leaves.
 */
package ja.KN.handlers;

import ja.KN.Config.DataConfig;
import ja.KN.Lumberjack;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class TreeHandler implements Listener {

    private FileConfiguration config;
    /**
     * Material of the broken log and its matching leaves, set by onLogBreak on each qualifying
     * event; the other methods compare neighbours against these.
     */
    private Material log;
    private Material leaves;
    // the log whose leaves chainTree follows, null while it follows logs: a tree's logs join by logs, its leaves lie up to 6 from a log
    private Block leavesFrom;


    /**
     * Per-player data whose players.<uuid>.item entry names the item that must be held.
     */
    private DataConfig data;

    /**
     * Shared by all instances and changed by PlayerHandler; setPlayer keeps each UUID at most
     * once.
     */
    private static List<UUID> Players = new ArrayList<>();

    public TreeHandler(Lumberjack plugin) {
        Bukkit.getPluginManager().registerEvents(this,plugin);
        config = plugin.getConfig();
        data = new DataConfig(plugin);
    }
    /**
     * Breaks matching neighbours and recurses from each one; recursion ends because breakNaturally
     * turns a broken block to air, so it no longer matches log or leaves.
     */
    public void chainTree(Block block) {
        int offset = 0;

        // offset alternates -1, 1, -1, 1, -1, 1, so i = 0..5 visit x-1, x+1, y-1, y+1, z-1, z+1:
        // the six face neighbours.
        for (int i = 0; i < 6; i++) {
            if (offset == -1) {
                offset = 1;
            } else {
                offset = -1;
            }
            Block next;
            if (i < 2)
                next = block.getRelative(offset, 0, 0);
            else if (i < 4) {
                next = block.getRelative(0, offset, 0);
                // Above and below, logs offset sideways are also followed. The loop runs once per
                // horizontal log beside next, and as each pick is broken, Slant returns the next
                // one in east, west, south, north order: with logs east and south, east is taken
                // first, then south.
                int slants = howManySlants(next);
                for(int j = 0; j < slants; j++){
                    Block Sblock = Slant(next);
                    if(Sblock != next && leavesFrom == null){
                        Sblock.breakNaturally();
                        chainTree(Sblock);
                    }
                }
            } else
                next = block.getRelative(0, 0, offset);
            // Logs are followed only in log mode; inside a leaves branch, a log is left standing.
            if (next.getType() == log && leavesFrom == null) {
                next.breakNaturally();
                chainTree(next);
            }
            // Leaves within Manhattan distance 6 of the anchor log are taken: from an anchor at
            // (0,64,0), a leaf at (3,66,1) gives 3+2+1 = 6 and is broken, while one at (4,66,1)
            // gives 7 and is not.
            if (next.getType() == leaves && (leavesFrom == null || Math.abs(next.getX() - leavesFrom.getX()) + Math.abs(next.getY() - leavesFrom.getY()) + Math.abs(next.getZ() - leavesFrom.getZ()) <= 6)) {
                next.breakNaturally();
                // Only the first leaf of a branch sets the anchor, to the current block; restoring
                // the saved value afterwards returns the caller to log mode.
                Block last = leavesFrom;
                if (last == null) leavesFrom = block;
                chainTree(next);
                leavesFrom = last;
            }
        }

    }

    /**
     * Counts the horizontal neighbours that are the current log material, from 0 to 4.
     */
    public int howManySlants(Block block){
        int i = 0;
        if(block.getRelative(BlockFace.EAST).getType() == log) i++;
        if(block.getRelative(BlockFace.WEST).getType() == log) i++;
        if(block.getRelative(BlockFace.SOUTH).getType() == log) i++;
        if(block.getRelative(BlockFace.NORTH).getType() == log) i++;

        return i;
    }
    /**
     * Returns the first horizontal log neighbour, or the same reference when there is none, which
     * lets callers detect the no-slant case with !=.
     */
    public Block Slant(Block block){

        if(block.getRelative(BlockFace.EAST).getType() == log)
            block = block.getRelative(BlockFace.EAST);
        else if(block.getRelative(BlockFace.WEST).getType() == log)
            block = block.getRelative(BlockFace.WEST);
        else if(block.getRelative(BlockFace.SOUTH).getType() == log)
            block = block.getRelative(BlockFace.SOUTH);
        else if(block.getRelative(BlockFace.NORTH).getType() == log)
            block = block.getRelative(BlockFace.NORTH);
        return block;
    }

    /**
     * Climbs the log column and returns true as soon as a block above a log has leaves on a
     * horizontal side. At the top it follows a sideways log through Slant and repeats; otherwise
     * it reports whether the first non-log block is leaves.
     */
    public boolean isTree(Block block) {

        while (block.getType() == log) {
            block = block.getRelative(BlockFace.UP);
            if (block.getRelative(BlockFace.EAST).getType() == leaves || block.getRelative(BlockFace.WEST).getType() == leaves||
                    block.getRelative(BlockFace.SOUTH).getType() == leaves || block.getRelative(BlockFace.NORTH).getType() == leaves)
            return true;
        }
        Block Sblock = Slant(block);
        if(Sblock != block)
            return isTree(Sblock);
        return block.getType() == leaves;
    }


    @EventHandler

    public void onLogBreak(BlockBreakEvent e){
        // Tree types given by material prefix, such as OAK for OAK_LOG.
        List<String> logs = config.getStringList("lumberjack.Trees");

        try {
            // Legacy materials: LOG pairs with LEAVES, LOG_2 with LEAVES_2
            if(e.getBlock().getType().toString().equals("LOG") || e.getBlock().getType().toString().equals("LOG_2")) {

                // The held item's material name must equal the one stored for this player, and the
                // player must be in Players; Objects.equals gives false when nothing is stored.
                if(Objects.equals(e.getPlayer().getInventory().getItemInHand().getType().toString(), data.getConfig().getString("players." + e.getPlayer().getUniqueId() +".item")) && Players.contains(e.getPlayer().getUniqueId())) {
                    log = e.getBlock().getType();
                    if(e.getBlock().getType().toString().equals("LOG"))
                        leaves = Material.valueOf("LEAVES");
                    else
                        leaves = Material.valueOf("LEAVES_2");
                    if (isTree(e.getBlock())) {
                        chainTree(e.getBlock());
                    }

                }
            } else {
                // Strip the "_LOG" suffix to get the tree type, e.g. OAK_LOG -> OAK / OAK_LEAVES
                if(logs.contains(e.getBlock().getType().toString().substring(0,e.getBlock().getType().toString().length()-4)))
                {
                    // Same check as the legacy branch, but reading the main hand.
                    if(Objects.equals(e.getPlayer().getInventory().getItemInMainHand().getType().toString(), data.getConfig().getString("players." + e.getPlayer().getUniqueId() +".item"))&& Players.contains(e.getPlayer().getUniqueId()))
                    {
                        log = e.getBlock().getType();
                        leaves = Material.valueOf(e.getBlock().getType().toString().substring(0,e.getBlock().getType().toString().length()-4).concat("_LEAVES"));

                        if (isTree(e.getBlock())) {
                            chainTree(e.getBlock());
                        }
                    }
                }
            }

        }catch (StringIndexOutOfBoundsException ignored){
            // material names shorter than the suffix are ignored
        }
    }

    /**
     * Reports whether the string is exactly the name of a Material constant, matched
     * case-sensitively by Enum.valueOf.
     */
    public static boolean isValidMat(String item) {
        try {
            Material.valueOf(item);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
    /**
     * Returns the live list rather than a copy, so callers such as PlayerHandler change it
     * directly.
     */
    public static List<UUID> getPlayers() { return Players; }
    /**
     * Adds only when absent, so repeated calls leave a single entry.
     */
    public static void setPlayer(UUID p) {
        if (!Players.contains(p)) Players.add(p);
    }
    public static void deletePlayer(UUID p) {
        Players.remove(p);
    }


}
