// Stand-in for Minecraft's Registries (intermediary class_7923): the item registry, built from the vanilla
// data (vanilla/items.tsv and vanilla/tags.json of the vanilla-data jar).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class class_7923 {
	private class_7923() {
	}

	/** ITEM */
	public static final class_2378<class_1792> field_41178 = loadItems();

	private static class_2378<class_1792> loadItems() {
		class_2378<class_1792> registry = new class_2378<>(class_7924.field_41197);
		// one item a line: path, max stack size, English name, and optionally the feature flags it needs
		for (String line : read("vanilla/items.tsv").split("\\R")) {
			if (line.isBlank()) {
				continue;
			}
			String[] cells = line.split("\t");
			Set<String> features = cells.length > 3 && !cells[3].isBlank()
					? Set.of(cells[3].split(",")) : Set.of(class_7699.VANILLA_FLAG);
			class_1792 item = new class_1792(Integer.parseInt(cells[1].strip()), cells[2], features);
			item.entry = registry.register(class_2960.method_60655("minecraft", cells[0].strip()), item);
		}
		JsonObject tags = JsonParser.parseString(read("vanilla/tags.json")).getAsJsonObject();
		Map<class_2960, List<String>> raw = new LinkedHashMap<>();
		for (Map.Entry<String, JsonElement> tag : tags.entrySet()) {
			List<String> members = new ArrayList<>();
			tag.getValue().getAsJsonArray().forEach(member -> members.add(member.getAsString()));
			raw.put(class_2960.method_12829(tag.getKey()), members);
		}
		registry.bindTags(raw);
		return registry;
	}

	/** A text resource of the vanilla data. */
	public static String read(String path) {
		try (InputStream in = class_7923.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				throw new IllegalStateException("Missing vanilla data " + path);
			}
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
				return String.join("\n", reader.lines().toList());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
