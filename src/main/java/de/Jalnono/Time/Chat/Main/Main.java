/*
 * Enabling the plugin stores the instance the static helpers read, writes default settings,
 * registers the command executor, saves the player store and starts the scheduler. The player
 * store is a YAML file loaded when the class initialises. It is kept in static fields that both
 * Methods classes share.
 */
package de.Jalnono.Time.Chat.Main;

import de.Jalnono.Time.Chat.Schedtime.Scheduler;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	
	public static Plugin instance;
	@Override
	public void onEnable() {
		// Must come before initConfig and the command, since Config reads settings through this
		// field.
		instance = this;
		initConfig();
		getCommand("JalnonoTimeChat").setExecutor(new CMD());
		savePlayerFile();
		Scheduler.Sched();
	}
	
	@Override
	public void onDisable() {
		System.out.println("[JalnonoTimeChat] erfolgreich deaktiviert!");
	}
	
	private void initConfig() {
		reloadConfig();
		getConfig().addDefault("prefix","&7[&2MinoriaTimeChat&7]");
		getConfig().addDefault("Time.player", 60);
		getConfig().addDefault("Time.VIP", 30);
		getConfig().addDefault("Time.VIP+", 15);
		getConfig().addDefault("message.No Permissions", "&cDazu hast du keine Rechte!");
		getConfig().addDefault("message.Nächste Nachricht kannst du %datum% schreiben", "&eDeine nächste Nachricht kannst du &c&l%datum% &eschreiben!");
		getConfig().addDefault("message.Du kannst wieder schreiben", "&eDu kannst wieder in den Chat mit &c&l/MTC &eschreiben!");
		// Copying defaults fills only missing keys, so values already edited in the config survive
		// the save.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	public static File Playerfile = new File("plugins/JalnonoTimeChat", "Player.yml");
	public static FileConfiguration Player = YamlConfiguration.loadConfiguration(Playerfile);
	public static void savePlayerFile(){
		try {
			Player.save(Playerfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
