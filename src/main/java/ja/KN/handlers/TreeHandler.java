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
    private Material log;
    private Material leaves;
    // the log whose leaves chainTree follows, null while it follows logs: a tree's logs join by logs, its leaves lie up to 6 from a log
    private Block leavesFrom;


    private DataConfig data;

    private static List<UUID> Players = new ArrayList<>();

    public TreeHandler(Lumberjack plugin) {
        Bukkit.getPluginManager().registerEvents(this,plugin);
        config = plugin.getConfig();
        data = new DataConfig(plugin);
    }
    public void chainTree(Block block) {
        int cp = 0;

        for (int i = 0; i < 6; i++) {
            if (cp == -1) {
                cp = 1;
            } else {
                cp = -1;
            }
            Block block2;
            if (i < 2)
                block2 = block.getRelative(cp, 0, 0);
            else if (i < 4) {
                block2 = block.getRelative(0, cp, 0);
                int k = howManySlants(block2);
                for(int j = 0; j < k; j++){
                    Block Sblock = Slant(block2);
                    if(Sblock != block2 && leavesFrom == null){
                        Sblock.breakNaturally();
                        chainTree(Sblock);
                    }
                }
            } else
                block2 = block.getRelative(0, 0, cp);
            if (block2.getType() == log && leavesFrom == null) {
                block2.breakNaturally();
                chainTree(block2);
            }
            if (block2.getType() == leaves && (leavesFrom == null || Math.abs(block2.getX() - leavesFrom.getX()) + Math.abs(block2.getY() - leavesFrom.getY()) + Math.abs(block2.getZ() - leavesFrom.getZ()) <= 6)) {
                block2.breakNaturally();
                Block last = leavesFrom;
                if (last == null) leavesFrom = block;
                chainTree(block2);
                leavesFrom = last;
            }
        }

    }

    public int howManySlants(Block block){
        int i = 0;
        if(block.getRelative(BlockFace.EAST).getType() == log) i++;
        if(block.getRelative(BlockFace.WEST).getType() == log) i++;
        if(block.getRelative(BlockFace.SOUTH).getType() == log) i++;
        if(block.getRelative(BlockFace.NORTH).getType() == log) i++;

        return i;
    }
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
        List<String> logs = config.getStringList("lumberjack.Trees");

        try {
            // Legacy materials: LOG pairs with LEAVES, LOG_2 with LEAVES_2
            if(e.getBlock().getType().toString().equals("LOG") || e.getBlock().getType().toString().equals("LOG_2")) {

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

        }catch (StringIndexOutOfBoundsException k){
            // material names shorter than the suffix are ignored
        }
    }

    public static boolean isValidMat(String item) {
        try {
            Material.valueOf(item);
            return true;
        } catch (IllegalArgumentException c) {
            return false;
        }
    }
    public static List<UUID> getPlayers() { return Players; }
    public static void setPlayer(UUID p) {
        if (!Players.contains(p)) Players.add(p);
    }
    public static void deletePlayer(UUID p) {
        Players.remove(p);
    }


}
