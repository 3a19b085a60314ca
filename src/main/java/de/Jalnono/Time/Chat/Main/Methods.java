/*
 * Formats a millisecond timestamp as "dd.MM.yyyy HH:mm" in local time and computes a player's next
 * allowed message time.
 */
package de.Jalnono.Time.Chat.Main;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.bukkit.entity.Player;

public class Methods {
	
	public static String datumin(long datum){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(datum);
		DateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		return df.format(cal.getTime());
	}
	
	public static long biswann(Player p){
		int Minute = Config.Minute(p);
		long zeit = System.currentTimeMillis();
		// Minute counts minutes, so 60 adds 3600000 ms to the current time.
		return zeit+(60000L*Minute);
	}
}
