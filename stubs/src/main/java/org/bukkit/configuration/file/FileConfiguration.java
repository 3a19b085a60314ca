/* Stand-in for the Bukkit server API: settings under dotted paths, saved as YAML in nested sections. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	/** Puts each value of a nested section under its dotted path. */
	@SuppressWarnings("unchecked")
	protected void load(String prefix, Map<String, Object> section) {
		section.forEach((key, value) -> {
			if (value instanceof Map) {
				load(prefix + key + ".", (Map<String, Object>) value);
			} else {
				values.put(prefix + key, value);
			}
		});
	}

	public Object get(String path) {
		return values.getOrDefault(path, defaults.get(path));
	}

	public void set(String path, Object value) {
		values.compute(path, (key, old) -> value);
	}

	public int getInt(String path) {
		return get(path) instanceof Number n ? n.intValue() : 0;
	}

	public long getLong(String path) {
		return get(path) instanceof Number n ? n.longValue() : 0;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public List<String> getStringList(String path) {
		return new ArrayList<>(get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of());
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	/** When set, save adds every missing default. */
	public void copyDefaults(boolean copy) {
		copyDefaults = copy;
	}

	@SuppressWarnings("unchecked")
	public void save(File file) throws IOException {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		Map<String, Object> root = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Map<String, Object> section = root;
			String[] keys = entry.getKey().split("\\.");
			for (int i = 0; i < keys.length - 1; i++) {
				section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
			}
			section.put(keys[keys.length - 1], entry.getValue());
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(root));
	}
}
