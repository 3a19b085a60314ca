/*
 * Keeps cooldown state in the shared player store. A "Players" list of UUID strings marks who is
 * waiting, and "Player.<uuid>" holds each deadline in milliseconds. settime records both and saves
 * the file. update walks the list, clears expired entries and tells online players they may write
 * again.
 */
package de.Jalnono.Time.Chat.Schedtime;

import de.Jalnono.Time.Chat.Main.Config;
import de.Jalnono.Time.Chat.Main.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Methods {
	
	public static void settime(long time,Player p){
		Main.Player.set("Player."+p.getUniqueId().toString(), time);
		addplayer(p);
		Main.savePlayerFile();
	}
	
	/**
	 * A player counts as free when their UUID is absent from the list, or when reading the list
	 * throws.
	 */
	public static boolean istime(OfflinePlayer p){
		try{
			List<String> list = Main.Player.getStringList("Players");
			if(!list.contains(p.getUniqueId().toString())){
				return true;
			}
			return false;
		}catch(Exception e){
			return true;
		}
	}
	
	public static void removetime(OfflinePlayer p){
		Main.Player.set("Player."+p.getUniqueId().toString(), null);
		Main.savePlayerFile();
	}
	
	public static long readtime(OfflinePlayer p){
		// Returns 0 when no deadline is stored under that key.
		return Main.Player.getLong("Player."+p.getUniqueId().toString());
	}
	
	public static void update(){
		List<String> list = Main.Player.getStringList("Players");
		for(String player : list){
			OfflinePlayer p = Bukkit.getOfflinePlayer(UUID.fromString(player));
			long bis = Main.Player.getLong("Player."+p.getUniqueId().toString());
			// A missing deadline reads as 0, so that entry is cleared on the next run.
			if(System.currentTimeMillis() >= bis){
				removetime(p);
				removeplayer(p);
				if(p.isOnline()){
					p.getPlayer().sendMessage(Config.prefix()+" "+Config.wiederschreiben());
				}
			}
		}
		
	}
	
	public static void addplayer(OfflinePlayer p){
		try{
			List<String> list = Main.Player.getStringList("Players");
			list.add(p.getUniqueId().toString());
			Main.Player.set("Players", list);
			Main.savePlayerFile();
		}catch(Exception e){
			List<String> list = new ArrayList<>();
			list.add(p.getUniqueId().toString());
			Main.Player.set("Players", list);
			Main.savePlayerFile();
		}
	}
	
	public static void removeplayer(OfflinePlayer p){
		List<String>list = Main.Player.getStringList("Players");
		// List.remove with a String drops only the first matching entry.
		list.remove(p.getUniqueId().toString());
		Main.Player.set("Players", list);
		Main.savePlayerFile();
	}
}
