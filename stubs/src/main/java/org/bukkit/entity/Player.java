/* Stand-in for the Bukkit server API: a player of the console server; what it receives is printed. */
package org.bukkit.entity;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, OfflinePlayer {
	private final String name;
	private final String[] permissions;

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return Arrays.stream(permissions).anyMatch(permission::equalsIgnoreCase);
	}

	public String getDisplayName() {
		return name;
	}

	/** The offline-mode UUID, made from the name. */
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
