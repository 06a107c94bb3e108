/*
 * Plugin entry point: on enable it writes the default config if absent, builds the player and tree
 * handlers, and wires the lumberjack command's executor and tab completer.
 */
package ja.KN;

import ja.KN.commands.Tab;
import ja.KN.commands.lumberjackCommand;
import ja.KN.handlers.PlayerHandler;
import ja.KN.handlers.TreeHandler;

import org.bukkit.plugin.java.JavaPlugin;

public final class Lumberjack extends JavaPlugin {



    public void onEnable() {
        saveDefaultConfig();
        new PlayerHandler(this);
        new TreeHandler(this);
        this.getCommand("lumberjack").setExecutor(new lumberjackCommand(this));
        this.getCommand("lumberjack").setTabCompleter(new Tab());

    }

    public void onDisable() {

    }


}
