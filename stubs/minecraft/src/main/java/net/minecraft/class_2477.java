// Stand-in for Minecraft's Language (intermediary class_2477): the English strings of the game (item names
// from the vanilla data, assets/minecraft/lang/en_us.json) and of every loaded mod (assets/<id>/lang/en_us.json).
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_2477 {
	private static volatile class_2477 instance;

	private final Map<String, String> strings;

	private class_2477(Map<String, String> strings) {
		this.strings = strings;
	}

	/** The language in use; until load() runs, the game's own strings only. */
	public static class_2477 instance() {
		class_2477 current = instance;
		return current != null ? current : load(List.of(), class_2477.class.getClassLoader());
	}

	/** Reads the game's strings and each mod's assets/<id>/lang/en_us.json through the loader, and makes it current. */
	public static class_2477 load(List<String> modIds, ClassLoader loader) {
		Map<String, String> strings = new HashMap<>();
		for (class_1792 item : class_7923.field_41178) {
			strings.put(item.translationKey(), item.englishName());
		}
		read("minecraft", loader, strings);
		for (String id : modIds) {
			read(id, loader, strings);
		}
		instance = new class_2477(strings);
		return instance;
	}

	private static void read(String modId, ClassLoader loader, Map<String, String> into) {
		try (InputStream in = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
			if (in == null) {
				return;
			}
			try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
				json.entrySet().forEach(e -> into.put(e.getKey(), e.getValue().getAsString()));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The string for a key, or the key itself when there is none. */
	public String get(String key) {
		return strings.getOrDefault(key, key);
	}
}
