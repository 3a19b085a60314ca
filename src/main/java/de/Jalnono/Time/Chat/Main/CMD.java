/*
 * Handles the JalnonoTimeChat command. A permitted player whose UUID is not on the stored cooldown
 * list broadcasts the joined arguments to everyone. A new deadline is then saved for them, and
 * they are told when they may write again.
 */
package de.Jalnono.Time.Chat.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(cmd.getName().equalsIgnoreCase("JalnonoTimeChat")){
			if(!(sender instanceof Player)){
				return false;
			}
			Player p = (Player) sender;
			if(p.hasPermission("JalnonoTimeChat.write")){
				// A listed player is refused and shown their stored deadline instead.
				if(de.Jalnono.Time.Chat.Schedtime.Methods.istime(p) == false){
					String datum = Methods.datumin(de.Jalnono.Time.Chat.Schedtime.Methods.readtime(p));
					p.sendMessage(Config.prefix()+" "+Config.nachstemessagedatum(datum));
					return false;
				}
				// With no arguments, nothing is broadcast and no deadline is set.
				if(args.length >= 1){
					StringBuilder message = new StringBuilder();
					for(String wort : args){
						// Each word gets a trailing space, so the arguments "hi" and "there"
						// become "hi there ".
						message.append(wort).append(" ");
					}
					String msg = message.toString();
					Bukkit.broadcastMessage(Config.prefix()+p.getDisplayName()+"§e: §c§l"+msg);
					long biswann = Methods.biswann(p);
					String datum = Methods.datumin(biswann);
					de.Jalnono.Time.Chat.Schedtime.Methods.settime(biswann,p);
					p.sendMessage(Config.prefix()+" "+Config.nachstemessagedatum(datum));
					return true;
				}
			}else{
				p.sendMessage(Config.prefix()+" "+Config.noPerms());
			}
		}
		return false;
	}

}
