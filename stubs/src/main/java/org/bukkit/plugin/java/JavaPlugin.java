/* Stand-in for the Bukkit server API: a plug-in's main class, with config.yml in plugins/<name>. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	/** Set by the console server from plugin.yml; commands by lower-case name and alias. */
	public String name;
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public abstract void onEnable();

	public abstract void onDisable();

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File("plugins/" + name, "config.yml"));
	}

	public void saveConfig() {
		try {
			config.save(new File("plugins/" + name, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
