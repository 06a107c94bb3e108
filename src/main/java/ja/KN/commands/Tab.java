/*
 * Supplies tab completions for the lumberjack command by argument position. The first word comes
 * from five fixed subcommands, the second word after item offers set, help or an online player's
 * name, and the third word after item set offers every Material constant. Each list is filtered
 * case-insensitively by the prefix already typed.
 */
package ja.KN.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class Tab implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> subcommands = new ArrayList<>();
        subcommands.add("item");
        subcommands.add("on");
        subcommands.add("off");
        subcommands.add("status");
        subcommands.add("help");
        // The filter keeps entries whose lower-cased text starts with the lower-cased prefix, so
        // typing 'S' yields only status and an empty prefix keeps all five.
        if (args.length == 1) {
            List<String> commands = new ArrayList<>();
            for (String s : subcommands) {
                if (s.toLowerCase().startsWith(args[0].toLowerCase())) {
                    commands.add(s);
                }
            }
            return commands;
        } else if (args.length == 2) {
            // This match is exact and case-sensitive; any other first word falls through to the
            // null return.
            if (Objects.equals(args[0], "item")) {
                List<String> options = new ArrayList<>();
                options.add("set");
                options.add("help");
                for (Player player : Bukkit.getOnlinePlayers()) {
                    options.add(player.getName());
                }
                List<String> commands = new ArrayList<>();
                for (String s : options) {
                    if (s.toLowerCase().startsWith(args[1].toLowerCase())) {
                        commands.add(s);
                    }
                }
                return commands;
            } else if (Objects.equals(args[0], "help")) {
                return Collections.emptyList();
            }
        } else if (args.length == 3) {
            if (Objects.equals(args[0], "item") && Objects.equals(args[1], "set")) {
                List<String> options = new ArrayList<>();
                for (Material material : Material.values()) {
                    // String.valueOf gives the enum constant name, e.g. DIAMOND_AXE, the same
                    // upper-case form the executor stores.
                    options.add(String.valueOf(material));
                }
                List<String> commands = new ArrayList<>();
                for (String s : options) {
                    if (s.toLowerCase().startsWith(args[2].toLowerCase())) {
                        commands.add(s);
                    }
                }
                return commands;
            } else if (Objects.equals(args[0], "item") && Objects.equals(args[1], "help")) {
                return Collections.emptyList();
            }
        }
        // Returning null lets Bukkit fall back to its default completion of online player names,
        // which covers the player argument after on, off and status.
        return null;
    }
}
