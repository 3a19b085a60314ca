/*
 * Starts the repeating task on the server's main thread that clears expired cooldowns once a second.
 */
package de.Jalnono.Time.Chat.Schedtime;

import de.Jalnono.Time.Chat.Main.Main;

import org.bukkit.Bukkit;

public class Scheduler {
	
	public static void Sched(){
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, Methods::update, 20, 20);
	}
}
