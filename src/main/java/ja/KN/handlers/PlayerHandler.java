/*
 * Drops a player's UUID from the static list in TreeHandler when they leave the server, so chain
 * felling no longer applies to that UUID.
 */
package ja.KN.handlers;

import ja.KN.Lumberjack;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerHandler implements Listener {

    public PlayerHandler(Lumberjack plugin) {
        Bukkit.getPluginManager().registerEvents(this,plugin);
    }

    @EventHandler

    public void onPlayerQuit(PlayerQuitEvent e){
        TreeHandler.getPlayers().remove(e.getPlayer().getUniqueId());
    }


}
