/* Stand-in for the Bukkit server API: runs tasks on the server's one main thread; a tick is 50 ms. */
package org.bukkit.scheduler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	/** The server's main thread, set by the console server. */
	public static ScheduledExecutorService mainThread;

	public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		mainThread.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
	}
}
