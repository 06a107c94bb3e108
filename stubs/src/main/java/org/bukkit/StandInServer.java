// Stand-in for a Minecraft server, written for this plugin; not part of the plugin. It loads the plugin
// from plugin.yml as a server does, then does one action a line of its input (see the README) and prints
// what players and the console receive as [NAME] text.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private static PrintStream out = System.out;

    public static void main(String[] args) throws Exception {
        run(new File("plugins"), new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    @SuppressWarnings("unchecked")
    public static void run(File pluginsFolder, BufferedReader in, PrintStream printTo) throws Exception {
        out = printTo;
        Bukkit.pluginManager = new PluginManager();
        Bukkit.players.clear();
        Block.world.clear();
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        // Only a declared default of boolean true later lets a non-operator pass; Bukkit also
        // grants permissions whose default is not op, which here gives nothing.
        Map<String, Object> permissionDefaults = new HashMap<>();
        ((Map<String, Map<String, Object>>) description.get("permissions")).forEach((permission, declared) -> permissionDefaults.put(permission, declared.get("default")));
        JavaPlugin plugin = JavaPlugin.load(pluginsFolder, description);
        plugin.onEnable();
        CommandSender console = message -> print("console", message);
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] words = line.split(" ", -1);
            try {
                if (words[0].equals("join")) {
                    Bukkit.players.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op"), permissionDefaults));
                } else if (words[0].equals("fill")) {
                    int[] box = Arrays.stream(words, 1, 7).mapToInt(Integer::parseInt).toArray();
                    for (int x = Math.min(box[0], box[3]); x <= Math.max(box[0], box[3]); x++)
                        for (int y = Math.min(box[1], box[4]); y <= Math.max(box[1], box[4]); y++)
                            for (int z = Math.min(box[2], box[5]); z <= Math.max(box[2], box[5]); z++)
                                new Block(x, y, z).setType(Material.valueOf(words[7]));
                } else {
                    Player player = Bukkit.players.get(words[0]);
                    CommandSender sender = words[0].equals("console") ? console : player;
                    boolean tab = words[1].equals("tab");
                    if (tab || words[1].startsWith("/")) {
                        String label = words[tab ? 2 : 1].substring(1);
                        String[] args = Arrays.copyOfRange(words, tab ? 3 : 2, words.length);
                        PluginCommand command = plugin.getCommand(label);
                        if (command == null) sender.sendMessage("Unknown command");
                        else if (tab) out.println("tab: " + String.join(", ", command.tabComplete(sender, label, args)));
                        else command.execute(sender, label, args);
                    } else if (words[1].equals("hold")) {
                        player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2])));
                    } else if (words[1].equals("break")) {
                        Block block = new Block(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                        Block.drops.clear();
                        Bukkit.pluginManager.callEvent(new BlockBreakEvent(block, player));
                        // The block is broken after every event call; in Bukkit a cancelled
                        // BlockBreakEvent leaves it in place, and this event cannot be cancelled.
                        block.breakNaturally();
                        Map<Material, Long> dropped = Block.drops.stream().collect(Collectors.groupingBy(Function.identity(), LinkedHashMap::new, Collectors.counting()));
                        out.println("dropped: " + (dropped.isEmpty() ? "nothing" : dropped.entrySet().stream().map(drop -> drop.getValue() + " " + drop.getKey()).collect(Collectors.joining(", "))));
                    } else if (words[1].equals("quit")) {
                        Bukkit.pluginManager.callEvent(new PlayerQuitEvent(player));
                        Bukkit.players.remove(words[0]);
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
            } catch (RuntimeException e) {
                out.println("Cannot do: " + line);
            }
        }
        plugin.onDisable();
    }

    public static void print(String name, String message) {
        out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
    }
}
