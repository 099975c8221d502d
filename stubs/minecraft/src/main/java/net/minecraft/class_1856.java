// Stand-in for Minecraft's Ingredient (intermediary class_1856): what a recipe slot accepts, items and tags.
// Its codec writes a tag as {"tag": id}, an item as {"item": id}, several as a list of those.
package net.minecraft;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
	/** EMPTY */
	public static final class_1856 field_9017 = new class_1856(List.of());

	/** DISALLOW_EMPTY_CODEC */
	public static final Codec<class_1856> field_46096 = new Codec<>() {
		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1856 input) {
			if (input.method_8103()) {
				return DataResult.error(() -> "Item array cannot be empty, at least one item must be defined");
			}
			List<T> entries = new ArrayList<>();
			for (Object entry : input.entries) {
				entries.add(entry instanceof class_6862<?> tag
						? ops.createMap(Map.of("tag", ops.createString(tag.comp_327().toString())))
						: ops.createMap(Map.of("item", ops.createString(((class_1792) entry).id().toString()))));
			}
			return DataResult.success(entries.size() == 1 ? entries.getFirst() : ops.createList(entries));
		}
	};

	/** Each a tag key (class_6862) or an item. */
	private final List<Object> entries;

	private class_1856(List<Object> entries) {
		this.entries = List.copyOf(entries);
	}

	/** From the recipe file form: "minecraft:item", "#minecraft:tag", or a list of those. */
	public static class_1856 fromJson(JsonElement json) {
		List<Object> entries = new ArrayList<>();
		if (json.isJsonArray()) {
			json.getAsJsonArray().forEach(element -> entries.add(entry(element.getAsString())));
		} else {
			entries.add(entry(json.getAsString()));
		}
		return new class_1856(entries);
	}

	private static Object entry(String text) {
		if (text.startsWith("#")) {
			return class_6862.method_40092(class_7924.field_41197, class_2960.method_12829(text.substring(1)));
		}
		return class_7923.field_41178.method_17966(class_2960.method_12829(text))
				.orElseThrow(() -> new IllegalArgumentException("Unknown item " + text));
	}

	/** isEmpty: accepts nothing at all. */
	public boolean method_8103() {
		return entries.isEmpty();
	}

	/** getMatchingStacks: one stack of each accepted item, tags expanded in tag order. */
	@SuppressWarnings("unchecked")
	public class_1799[] method_8105() {
		List<class_1799> stacks = new ArrayList<>();
		for (Object entry : entries) {
			if (entry instanceof class_6862<?> tag) {
				class_7923.field_41178.method_40266((class_6862<class_1792>) tag).ifPresent(list ->
						list.method_40239().forEach(item -> stacks.add(new class_1799(item.comp_349()))));
			} else {
				stacks.add(new class_1799((class_1792) entry));
			}
		}
		return stacks.toArray(new class_1799[0]);
	}

	@Override
	public boolean test(class_1799 stack) {
		for (class_1799 accepted : method_8105()) {
			if (stack.method_31574(accepted.method_7909()) && !stack.method_7960()) {
				return true;
			}
		}
		return false;
	}
}
