/*
 * Stand-in for the Bukkit server API: a console server that loads the plug-in of plugin.yml and reads
 * the lines "join NAME PERMISSION,…", "quit NAME", "NAME /LABEL ARGS…" (NAME may be console)
 * and "stop" (README.md).
 */
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.Executors;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	public static void main(String[] args) throws Exception {
		run(System.in);
	}

	@SuppressWarnings("unchecked")
	public static void run(InputStream in) throws Exception {
		var main = BukkitScheduler.mainThread = Executors.newSingleThreadScheduledExecutor();
		Bukkit.players.clear();
		URL yml = ConsoleServer.class.getResource("/plugin.yml");
		Map<String, Object> description = new Yaml().load(yml.openStream());
		ClassLoader loader = new URLClassLoader(new URL[] {new URL(yml, ".")}, ConsoleServer.class.getClassLoader()) {
			// Each start loads the plug-in anew, with fresh static fields.
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				try {
					Class<?> loaded = findLoadedClass(name);
					return loaded != null ? loaded : findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		};
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.name = (String) description.get("name");
		((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, properties) -> {
			PluginCommand command = new PluginCommand(name);
			plugin.commands.put(name.toLowerCase(), command);
			properties.getOrDefault("aliases", List.of()).forEach(alias -> plugin.commands.put(alias.toLowerCase(), command));
		});
		main.submit(plugin::onEnable).get();
		Scanner lines = new Scanner(in, "UTF-8");
		String line;
		while (lines.hasNextLine() && !(line = lines.nextLine().trim()).equals("stop")) {
			String[] words = line.split(" ", 3);
			String[] rest = words.length > 2 ? words[2].split(words[0].equals("join") ? "," : " ") : new String[0];
			main.submit(() -> {
				String label = words.length > 1 ? words[1].substring(1) : "";
				// The console here is an empty CommandSender with no message or permission
				// methods, unlike Bukkit's ConsoleCommandSender.
				CommandSender sender = words[0].equals("console") ? new CommandSender() {} : Bukkit.players.get(new Player(words[0]).getUniqueId());
				if (words[0].matches("join|quit") && words.length > 1) {
					Player player = new Player(words[1], rest);
					Bukkit.players.remove(player.getUniqueId());
					if (words[0].equals("join")) {
						Bukkit.players.put(player.getUniqueId(), player);
					}
				} else if (sender != null && plugin.getCommand(label) != null) {
					// The executor's result is dropped, while Bukkit's PluginCommand sends the
					// command's usage text when it returns false.
					plugin.getCommand(label).execute(sender, label, rest);
				}
			}).get();
		}
		main.submit(plugin::onDisable).get();
		main.shutdownNow();
	}
}
