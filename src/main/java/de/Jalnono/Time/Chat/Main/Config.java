/*
 * Reads plugin settings through the shared plugin instance, turning "&" into "§" in every returned
 * text. A player's wait value comes from the first permission matched, checked in order from no
 * limit down to plain player.
 */
package de.Jalnono.Time.Chat.Main;

import org.bukkit.entity.Player;

public class Config {
	
	public static int Minute(Player p){
		if(p.hasPermission("JalnonoTimeChat.time.keine begrenzung")){
			return 0;
		}else if(p.hasPermission("JalnonoTimeChat.time.Vip+")){
				return Main.instance.getConfig().getInt("Time.VIP+");
		}else if(p.hasPermission("JalnonoTimeChat.time.VIP")){
				return Main.instance.getConfig().getInt("Time.VIP");
		}else if(p.hasPermission("JalnonoTimeChat.time.player")){
				return Main.instance.getConfig().getInt("Time.player");
		}else{
			// Players holding none of the four permissions get 120 rather than a configured value.
			return 120;
		}
			
	}
	
	public static String prefix(){
		return Main.instance.getConfig().getString("prefix").replaceAll("&", "§");
	}
	
	public static String noPerms(){
		return Main.instance.getConfig().getString("message.No Permissions").replaceAll("&", "§");
	}
	
	public static String nachstemessagedatum(String datum){
		// The %datum% placeholder is replaced after colour conversion, using the already formatted
		// date.
		return Main.instance.getConfig().getString("message.Nächste Nachricht kannst du %datum% schreiben").replaceAll("&", "§").replaceAll("%datum%", datum);
	}
	
	public static String wiederschreiben(){
		return Main.instance.getConfig().getString("message.Du kannst wieder schreiben").replaceAll("&", "§");
	}
	

}
