// Stand-in for the Minecraft server's Bukkit API, written for this plugin; not part of the plugin.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * No priority here.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
