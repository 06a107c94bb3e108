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
        List<String> list = new ArrayList<>();
        list.add("item");
        list.add("on");
        list.add("off");
        list.add("status");
        list.add("help");
        if (args.length == 1) {
            List<String> commands = new ArrayList<>();
            for (String s : list) {
                if (s.toLowerCase().startsWith(args[0].toLowerCase())) {
                    commands.add(s);
                }
            }
            return commands;
        } else if (args.length == 2) {
            if (Objects.equals(args[0], "item")) {
                List<String> list2 = new ArrayList<>();
                list2.add("set");
                list2.add("help");
                for (Player players : Bukkit.getOnlinePlayers()) {
                    list2.add(players.getName());
                }
                List<String> commands = new ArrayList<>();
                for (String s : list2) {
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
                List<String> list2 = new ArrayList<>();
                for (Material material : Material.values()) {
                    list2.add(String.valueOf(material));
                }
                List<String> commands = new ArrayList<>();
                for (String s : list2) {
                    if (s.toLowerCase().startsWith(args[2].toLowerCase())) {
                        commands.add(s);
                    }
                }
                return commands;
            } else if (Objects.equals(args[0], "item") && Objects.equals(args[1], "help")) {
                return Collections.emptyList();
            }
        }
        return null;
    }
}
