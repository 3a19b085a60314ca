/* Stand-in for the Bukkit server API: the server's static entry point. */
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	/** The online players, set by the console server. */
	public static final Map<UUID, Player> players = new LinkedHashMap<>();

	public static void broadcastMessage(String message) {
		players.values().forEach(p -> p.sendMessage(message));
	}

	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return players.containsKey(id) ? players.get(id) : new OfflinePlayer() {
			public UUID getUniqueId() { return id; }
			public boolean isOnline() { return false; }
			public Player getPlayer() { return null; }
		};
	}

	public static BukkitScheduler getScheduler() {
		return new BukkitScheduler();
	}
}
