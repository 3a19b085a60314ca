/* Stand-in for the Bukkit server API: a player of the console server; what it receives is printed. */
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, OfflinePlayer {
	private final String name;
	private final Set<String> permissions;

	/** The offline-mode player of that name, holding these permissions. */
	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Stream.of(permissions).map(String::toLowerCase).collect(Collectors.toSet());
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission.toLowerCase());
	}

	public String getDisplayName() {
		return name;
	}

	/** Made from the name, so it stays the same across restarts. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	public boolean isOnline() {
		return Bukkit.players.get(getUniqueId()) == this;
	}

	public Player getPlayer() {
		return isOnline() ? this : null;
	}
}
