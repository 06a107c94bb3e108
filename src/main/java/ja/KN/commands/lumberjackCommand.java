/*
 * Handles the lumberjack command for players, dispatching on the first argument to item, on, off,
 * status or help. Each branch checks its own permission node, and forms that name another player
 * also need lumberjack.management.players and resolve the name with Bukkit.getPlayer. Per-player
 * item choices are written to the DataConfig under players.<uuid>.item and saved after each
 * change, while the enabled state goes through TreeHandler's static setPlayer, deletePlayer and
 * getPlayers. onCommand only ever returns true, so Bukkit never prints the command's usage text.
 */
package ja.KN.commands;

import ja.KN.Config.DataConfig;
import ja.KN.Lumberjack;
import ja.KN.handlers.TreeHandler;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class lumberjackCommand implements CommandExecutor {

    /**
     * Built once per executor from the plugin; every read and write of per-player items in this
     * class goes through it.
     */
    private final DataConfig data;

    public lumberjackCommand(Lumberjack plugin) {
        data = new DataConfig(plugin);
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Non-player senders such as the console are refused before any argument is read, since
        // everything below casts the sender to Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can run this command.");
            return true;
        }
        Player player = (Player) sender;

        if (args.length > 0) {
            if (args[0].equalsIgnoreCase("item")) {
                if (player.hasPermission("lumberjack.item")) {
                    // With a second argument the branches are tried in order: help, then set, then
                    // a bare player name when exactly two arguments are given; anything else, such
                    // as three arguments not starting with set, gets the hint to use item help.
                    if (args.length > 1) {
                        if (Objects.equals(args[1].toLowerCase(), "help")) {
                            if (player.hasPermission("lumberjack.item.help")) {
                                player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.YELLOW + "To change item that allows to destroy trees instantly type: \n'/lumberjack item set ITEM_NAME' e.g. '/lumberjack item set DIAMOND_AXE' \nFor hand type: 'AIR'" + ChatColor.DARK_PURPLE + '\n' + "To see the current item use: '/lumberjack item' or '/lj item' \n" + ChatColor.DARK_GREEN + " Add <player_name> after 'item' or 'item set <item_name>' to use commands on another player.");
                            } else {
                                permissionLackInfo(player);
                            }
                        } else if (Objects.equals(args[1].toLowerCase(), "set")) {
                            if (player.hasPermission("lumberjack.item.set")) {
                                // args[2] is read before the length is checked, so '/lj item set'
                                // with no item name throws ArrayIndexOutOfBoundsException, which
                                // the catch below turns into the 'Item can not be null' message.
                                try {
                                    // The name is upper-cased before validation and storage, so
                                    // 'diamond_axe' is saved as DIAMOND_AXE; exactly three
                                    // arguments set the sender's own item.
                                    if (TreeHandler.isValidMat(args[2].toUpperCase()) && args.length == 3) {
                                        data.getConfig().set("players." + player.getUniqueId() + ".item", args[2].toUpperCase());
                                        player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.YELLOW + "Item is set to: " + args[2].toUpperCase());
                                        data.saveConfig();
                                    } else if (TreeHandler.isValidMat(args[2].toUpperCase()) && args.length == 4) {
                                        if (player.hasPermission("lumberjack.management.players")) {
                                            try {
                                                // Bukkit.getPlayer returns null when no online
                                                // player matches, and the resulting
                                                // NullPointerException is caught to report a wrong
                                                // name; nothing is set or saved in that case.
                                                data.getConfig().set("players." + Bukkit.getPlayer(args[3]).getUniqueId() + ".item", args[2].toUpperCase());
                                                player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.YELLOW + "Item of player " + args[3] + " is set to: " + args[2].toUpperCase());
                                                data.saveConfig();
                                            } catch (NullPointerException e) {
                                                player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.RED + "Wrong player name!");
                                            }
                                        } else {
                                            permissionLackInfo(player);
                                        }
                                    } else {
                                        // Reports a material name that TreeHandler.isValidMat
                                        // rejects.
                                        if (!TreeHandler.isValidMat(args[2].toUpperCase())) {
                                            player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.RED + "Invalid item");
                                        }
                                    }
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.RED + "Item can not be null");
                                }
                            } else {
                                permissionLackInfo(player);
                            }
                        } else if (args.length == 2) {
                            if (player.hasPermission("lumberjack.management.players")) {
                                try {
                                    player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.YELLOW + "Actual item of " + args[1] + ": " + data.getConfig().getString("players." + Bukkit.getPlayer(args[1]).getUniqueId() + ".item"));
                                } catch (NullPointerException e) {
                                    player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.RED + "Wrong player name!");
                                }
                            } else {
                                permissionLackInfo(player);
                            }
                        } else {
                            player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.YELLOW + "Use '/lumberjack item help' or '/lj item help' for help.");
                        }
                    } else {
                        // Without a second argument the sender's own stored item is shown, read
                        // from the same players.<uuid>.item path the set branch writes.
                        player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.YELLOW + "Actual item: " + data.getConfig().getString("players." + player.getUniqueId() + ".item"));
                    }

                } else {
                    permissionLackInfo(player);
                }

            } else if (args[0].equalsIgnoreCase("on")) {
                if (player.hasPermission("lumberjack.toggle")) {
                    if (args.length == 2) {
                        if (player.hasPermission("lumberjack.management.players")) {
                            try {

                                // The target is enabled in TreeHandler before the config check; if
                                // the name is unknown this first getPlayer call already throws, so
                                // nothing is enabled or written.
                                TreeHandler.setPlayer(Bukkit.getPlayer(args[1]).getUniqueId());
                                // A player enabled without a chosen item gets AIR stored, which
                                // the item help text describes as the bare hand; an existing
                                // choice is left untouched.
                                if (!data.getConfig().contains("players." + Bukkit.getPlayer(args[1]).getUniqueId() + ".item")) {
                                    data.getConfig().set("players." + Bukkit.getPlayer(args[1]).getUniqueId() + ".item", "AIR");
                                }
                                // Saved on every successful on, even when nothing new was written.
                                data.saveConfig();
                                player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.GREEN + "Enabled for " + args[1]);

                            } catch (NullPointerException e) {
                                player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.RED + "Wrong player name!");
                            }
                        } else {
                            permissionLackInfo(player);
                        }

                    } else if (args.length == 1) {
                        // With no target the sender is enabled and, as above, defaults to AIR only
                        // if no item is stored yet.
                        TreeHandler.setPlayer(player.getUniqueId());
                        if (!data.getConfig().contains("players." + (player.getUniqueId()) + ".item")) {
                            data.getConfig().set("players." + player.getUniqueId() + ".item", "AIR");
                        }
                        data.saveConfig();
                        player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.GREEN + "Enabled");
                    }
                } else {
                    permissionLackInfo(player);
                }
            } else if (args[0].equalsIgnoreCase("off")) {
                if (player.hasPermission("lumberjack.toggle")) {
                    if (args.length == 1) {
                        // Disabling only calls TreeHandler.deletePlayer; the stored item stays in
                        // the config, so a later on keeps the earlier choice.
                        TreeHandler.deletePlayer(player.getUniqueId());
                        player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.RED + "Disabled");
                    } else if (args.length == 2) {
                        if (player.hasPermission("lumberjack.management.players")) {
                            try {
                                TreeHandler.deletePlayer(Bukkit.getPlayer(args[1]).getUniqueId());
                                player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.RED + "Disabled for " + args[1]);
                            } catch (NullPointerException e) {
                                player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.RED + "Wrong player name!");
                            }
                        } else {
                            permissionLackInfo(player);
                        }
                    }
                } else {
                    permissionLackInfo(player);
                }
            } else if (args[0].equalsIgnoreCase("status")) {
                if (player.hasPermission("lumberjack.status")) {

                    if (args.length == 1) {
                        // Status is read from TreeHandler's player collection, not from the
                        // config, so a stored item alone does not make a player count as enabled.
                        if (TreeHandler.getPlayers().contains(player.getUniqueId())) {
                            player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.GREEN + "Plugin is enabled for you");
                        } else {
                            player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.RED + "Plugin is disabled for you");
                        }
                    } else if (args.length == 2) {
                        if (player.hasPermission("lumberjack.management.players")) {
                            try {
                                // An unknown name makes getPlayer return null, and the
                                // NullPointerException from getUniqueId is reported as a wrong
                                // player name.
                                if (TreeHandler.getPlayers().contains(Bukkit.getPlayer(args[1]).getUniqueId())) {
                                    player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.GREEN + "Plugin is enabled for " + args[1]);
                                } else {
                                    player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.RED + "Plugin is disabled for " + args[1]);
                                }
                            } catch (NullPointerException e) {
                                player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.RED + "Wrong player name!");
                            }

                        } else {
                            permissionLackInfo(player);
                        }
                    }
                } else {
                    permissionLackInfo(player);
                }
            } else if (args[0].equalsIgnoreCase("help")) {
                if (player.hasPermission("lumberjack.help")) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.YELLOW + "Available Commands:" + '\n' + "'/lumberjack' or '/lj': " + ChatColor.DARK_PURPLE + "Main command." + '\n' + ChatColor.YELLOW + "'/lumberjack item' or '/lj item': " + ChatColor.DARK_PURPLE + "Use '/lumberjack item help' or '/lj item help' for help." + '\n' + ChatColor.YELLOW + "'/lumberjack on' or '/lj on': " + ChatColor.DARK_PURPLE + "Enables destroying trees instantly." + '\n' + ChatColor.YELLOW + "'/lumberjack off' or '/lj off': " + ChatColor.DARK_PURPLE + "Disables destroying trees instantly." + '\n' + ChatColor.YELLOW + "'/lumberjack status' or '/lj status': " + ChatColor.DARK_PURPLE + "Shows plugin status." + '\n' + ChatColor.YELLOW + "'/lumberjack help' or '/lj help': " + ChatColor.DARK_PURPLE + "Shows available commands." + '\n' + ChatColor.DARK_GREEN + "Add <player_name> after 'item', 'item set <item_name>', 'on', 'off' or 'status' to use commands on another player.");
                } else {
                    permissionLackInfo(player);
                }

            } else {
                // An unrecognised first word and an empty argument list both end in the short
                // pointer to the help command.
                helpInfo(player);

            }
        } else {
            helpInfo(player);
        }

        return true;
    }

    /**
     * Shared reply for every failed permission check in onCommand.
     */
    public void permissionLackInfo(Player player) {
        player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.RED + "You do not have permission to run this command!");
    }

    /**
     * Shared reply for a missing or unknown subcommand.
     */
    public void helpInfo(Player player) {
        player.sendMessage(ChatColor.DARK_AQUA + "[Lumberjack] " + ChatColor.YELLOW + "For help use '/lumberjack help' or '/lj help'");
    }


}
