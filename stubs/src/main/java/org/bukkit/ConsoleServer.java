/*
 * Stand-in for the Bukkit server API: a small console server. It loads the plug-in named in plugin.yml,
 * registers its commands and aliases, enables it and reads lines: "join NAME PERMISSION,PERMISSION…",
 * "quit NAME", "NAME /LABEL ARGS…" and "stop". All that touches the plug-in runs on one main thread.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	public static void main(String[] args) throws Exception {
		run(System.in);
	}

	/** Runs the server on the lines read from in, until "stop" or the end of input. */
	@SuppressWarnings("unchecked")
	public static void run(InputStream in) throws Exception {
		BukkitScheduler.mainThread = Executors.newSingleThreadScheduledExecutor();
		Bukkit.players.clear();
		URL yml = ConsoleServer.class.getClassLoader().getResource("plugin.yml");
		Map<String, Object> description = new Yaml().load(yml.openStream());
		ClassLoader loader = new URLClassLoader(new URL[] {new URL(yml, ".")}, ConsoleServer.class.getClassLoader()) {
			// The plug-in's classes are loaded anew, so every start begins with fresh static fields.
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
		onMainThread(plugin::onEnable);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		String line;
		while ((line = reader.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split(" ", 3);
			String[] rest = words.length > 2 ? words[2].split(words[0].equals("join") ? "," : " ") : new String[0];
			onMainThread(() -> {
				String label = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1) : "";
				Player sender = Bukkit.players.get(new Player(words[0]).getUniqueId());
				if (words[0].equals("join") && words.length > 1) {
					Player player = new Player(words[1], rest);
					Bukkit.players.put(player.getUniqueId(), player);
				} else if (words[0].equals("quit") && words.length > 1) {
					Bukkit.players.remove(new Player(words[1]).getUniqueId());
				} else if (sender != null && plugin.getCommand(label) != null) {
					plugin.getCommand(label).execute(sender, label, rest);
				} else {
					System.out.println("Type: join NAME PERMISSION,PERMISSION… | quit NAME | NAME /COMMAND WORDS… | stop");
				}
			});
		}
		onMainThread(plugin::onDisable);
		BukkitScheduler.mainThread.shutdownNow();
	}

	/** Runs a step on the main thread and waits for it; an error is printed and the server goes on. */
	private static void onMainThread(Runnable step) throws InterruptedException {
		try {
			BukkitScheduler.mainThread.submit(step).get();
		} catch (ExecutionException e) {
			e.getCause().printStackTrace();
		}
	}
}
