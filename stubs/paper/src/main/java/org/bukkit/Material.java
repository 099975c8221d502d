// Stand-in for Bukkit's Material: the vanilla items, read from the shared vanilla data (vanilla/items.tsv).
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.jspecify.annotations.Nullable;

public final class Material {
	private static final Map<String, Material> BY_PATH = new LinkedHashMap<>();

	static {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(Objects.requireNonNull(
				Material.class.getClassLoader().getResourceAsStream("vanilla/items.tsv"), "vanilla/items.tsv"),
				StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null; ) {
				String[] f = line.split("\t");
				if (f.length == 3) BY_PATH.put(f[0], new Material(f[0], Integer.parseInt(f[1]), f[2]));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static final Material AIR = BY_PATH.get("air"), OAK_PLANKS = BY_PATH.get("oak_planks"),
			STICK = BY_PATH.get("stick"), IRON_INGOT = BY_PATH.get("iron_ingot"),
			TORCH = BY_PATH.get("torch"), CHEST = BY_PATH.get("chest");

	private final NamespacedKey key;
	private final int maxStack;
	private final String englishName;

	private Material(String path, int maxStack, String englishName) {
		this.key = new NamespacedKey("minecraft", path);
		this.maxStack = maxStack;
		this.englishName = englishName;
	}

	public static Material[] values() {
		// This holds only the listed vanilla items; Bukkit's values also include blocks that have
		// no item.
		return BY_PATH.values().toArray(new Material[0]);
	}

	/** "minecraft:oak_planks", "oak_planks", "OAK_PLANKS" or "oak planks"; null when no item is called that. */
	public static @Nullable Material matchMaterial(String name) {
		String path = name.strip().toLowerCase(Locale.ROOT).replaceAll("\\s+", "_");
		return BY_PATH.get(path.startsWith("minecraft:") ? path.substring(10) : path);
	}

	public NamespacedKey getKey() {
		return key;
	}

	/** Every entry of the vanilla item list is an item. */
	public boolean isItem() {
		return true;
	}

	public boolean isAir() {
		return this == AIR;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	public String getItemTranslationKey() {
		// This always gives the item form, while Paper gives block items a block key such as
		// block.minecraft.oak_planks.
		return "item.minecraft." + key.getKey();
	}

	/**
	 * Bukkit's Material has no such method; the name comes from the item list.
	 */
	public String englishName() {
		return englishName;
	}
}
