// Stand-in for Fabric Loader's FabricLoader: the mods whose fabric.mod.json is on the class path, their entry
// points (made when first asked for, one instance a class) and mixin configs, and the config folder.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

public final class FabricLoader {
	private static FabricLoader instance;

	private final ClassLoader classes;
	private final Path configDir;
	private final Map<String, JsonObject> mods = new LinkedHashMap<>();
	private final Map<String, Object> made = new HashMap<>();

	private FabricLoader(ClassLoader classes, Path configDir) {
		this.classes = classes;
		this.configDir = configDir;
	}

	public static FabricLoader getInstance() {
		return instance;
	}

	/** Host part: finds the mods on the class path; this loader becomes the instance. */
	public static FabricLoader load(ClassLoader classes, Path configDir) {
		FabricLoader loader = new FabricLoader(classes, configDir);
		try {
			for (URL url : Collections.list(classes.getResources("fabric.mod.json"))) {
				try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
					loader.mods.putIfAbsent(mod.get("id").getAsString(), mod);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		instance = loader;
		return loader;
	}

	public Path getConfigDir() {
		return configDir;
	}

	public boolean isModLoaded(String id) {
		return mods.containsKey(id);
	}

	/** Host part: the ids of the mods found. */
	public List<String> modIds() {
		return List.copyOf(mods.keySet());
	}

	/** Host part: the mixin configs the mods name (as a name or as {"config": name}). */
	public List<String> mixinConfigs() {
		List<String> configs = new ArrayList<>();
		for (JsonObject mod : mods.values()) {
			if (mod.has("mixins")) for (JsonElement e : mod.getAsJsonArray("mixins")) configs.add(value(e, "config"));
		}
		return configs;
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		return getEntrypointContainers(key, type).stream().map(EntrypointContainer::entrypoint).toList();
	}

	public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
		List<EntrypointContainer<T>> found = new ArrayList<>();
		mods.forEach((id, mod) -> {
			JsonObject points = mod.getAsJsonObject("entrypoints");
			if (points == null || !points.has(key)) return;
			for (JsonElement e : points.getAsJsonArray(key)) found.add(new EntrypointContainer<>(id, type.cast(make(value(e, "value")))));
		});
		return found;
	}

	private Object make(String className) {
		return made.computeIfAbsent(className, name -> {
			try {
				return Class.forName(name, true, classes).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot make entry point " + name, e);
			}
		});
	}

	private static String value(JsonElement e, String field) {
		return e.isJsonObject() ? e.getAsJsonObject().get(field).getAsString() : e.getAsString();
	}
}
