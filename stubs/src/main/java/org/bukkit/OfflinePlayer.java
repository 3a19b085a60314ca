/* Stand-in for the Bukkit server API: a player known by UUID, online or not. */
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	UUID getUniqueId();

	boolean isOnline();

	Player getPlayer();
}
