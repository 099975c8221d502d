// Stand-in for Minecraft's RecipeManager (intermediary class_1863): the recipes of the vanilla data
// (vanilla/recipes.json), and crafting by them.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class class_1863 {
	private static class_1863 vanilla;

	private final List<class_8786<?>> recipes = new ArrayList<>();

	/**
	 * Loads the recipes once from a single bundled JSON file and caches them for the whole
	 * process, whereas the game's manager loads recipes from data packs on each resource reload.
	 */
	public static synchronized class_1863 vanilla() {
		if (vanilla == null) {
			vanilla = new class_1863();
			JsonObject all = JsonParser.parseString(class_7923.read("vanilla/recipes.json")).getAsJsonObject();
			for (Map.Entry<String, JsonElement> recipe : all.entrySet()) {
				vanilla.recipes.add(new class_8786<>(read(recipe.getValue().getAsJsonObject())));
			}
		}
		return vanilla;
	}

	/** One recipe in the vanilla 1.21 JSON shape. */
	static class_1860<?> read(JsonObject json) {
		String type = json.get("type").getAsString();
		JsonObject resultJson = json.getAsJsonObject("result");
		class_1799 result = new class_1799(class_7923.field_41178.method_17966(class_2960.method_12829(resultJson.get("id").getAsString()))
				.orElseThrow(() -> new IllegalArgumentException("Unknown result in " + json)),
				resultJson.has("count") ? resultJson.get("count").getAsInt() : 1);
		switch (type) {
			case "minecraft:crafting_shaped" -> {
				List<String> pattern = new ArrayList<>();
				json.getAsJsonArray("pattern").forEach(row -> pattern.add(row.getAsString()));
				int width = pattern.stream().mapToInt(String::length).max().orElse(0);
				JsonObject key = json.getAsJsonObject("key");
				List<class_1856> cells = new ArrayList<>();
				for (String row : pattern) {
					for (int x = 0; x < width; x++) {
						String symbol = x < row.length() ? String.valueOf(row.charAt(x)) : " ";
						cells.add(symbol.equals(" ") ? class_1856.field_9017 : class_1856.fromJson(key.get(symbol)));
					}
				}
				return new class_1869(width, pattern.size(), cells, result);
			}
			case "minecraft:crafting_shapeless" -> {
				List<class_1856> ingredients = new ArrayList<>();
				json.getAsJsonArray("ingredients").forEach(i -> ingredients.add(class_1856.fromJson(i)));
				return new class_1867(type, ingredients, result, false);
			}
			case "minecraft:crafting_transmute" -> {
				return new class_1867(type, List.of(class_1856.fromJson(json.get("input")),
						class_1856.fromJson(json.get("material"))), result, true);
			}
			case "minecraft:smelting", "minecraft:blasting", "minecraft:smoking", "minecraft:campfire_cooking" -> {
				return new class_1874(type, class_1856.fromJson(json.get("ingredient")), result);
			}
			case "minecraft:stonecutting" -> {
				return new class_3975(class_1856.fromJson(json.get("ingredient")), result);
			}
			case "minecraft:smithing_transform" -> {
				return new class_8060(class_1856.fromJson(json.get("template")), class_1856.fromJson(json.get("base")),
						class_1856.fromJson(json.get("addition")), result);
			}
			// Other types, such as the special crafting kinds, throw here, and vanilla() does not
			// catch this, so one such recipe fails the whole load, whereas the game logs a bad
			// recipe and skips it.
			default -> throw new IllegalArgumentException("Unknown recipe type " + type);
		}
	}

	/** values: every recipe. */
	public Collection<class_8786<?>> method_8126() {
		return Collections.unmodifiableCollection(recipes);
	}

	/** What the first crafting recipe that matches the grid makes; empty when none does. */
	public class_1799 craft(class_1715 grid) {
		for (class_8786<?> entry : recipes) {
			if (entry.comp_1933() instanceof class_3955 crafting && crafting.matches(grid)) {
				return crafting.craft(grid);
			}
		}
		return class_1799.field_8037;
	}
}
