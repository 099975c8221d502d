// Stand-in for Bukkit's FileConfiguration: a YAML file's values by dotted path (read with snakeyaml).
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.jspecify.annotations.Nullable;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<?, ?> root;

	private FileConfiguration(Map<?, ?> root) {
		this.root = root;
	}

	/** The file's values; none when it is missing. */
	public static FileConfiguration load(Path file) {
		if (!Files.exists(file)) return new FileConfiguration(Map.of());
		try (Reader in = Files.newBufferedReader(file)) {
			return new FileConfiguration(new Yaml().load(in) instanceof Map<?, ?> m ? m : Map.of());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private @Nullable Object get(String path) {
		Object at = root;
		// A YAML key read as a number or boolean, like 1, is never found here; Bukkit turns every
		// key into a string.
		for (String part : path.split("\\.")) at = at instanceof Map<?, ?> m ? m.get(part) : null;
		return at;
	}

	public boolean getBoolean(String path, boolean def) {
		return get(path) instanceof Boolean b ? b : def;
	}

	public int getInt(String path, int def) {
		return get(path) instanceof Number n ? n.intValue() : def;
	}
}
