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
	/** The name from plugin.yml, and its commands by lower-case name and alias: set by the console server. */
	public String name;
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public abstract void onEnable();

	public abstract void onDisable();

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File("plugins/" + name, "config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File("plugins/" + name, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
