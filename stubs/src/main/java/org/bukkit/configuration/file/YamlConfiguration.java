/* Stand-in for the Bukkit server API: a configuration read from a YAML file. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.root = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), config.root);
		} catch (IOException e) {
		}
		return config;
	}
}
