// Stand-in for Bukkit's BlockData: a block and its properties, read from strings such as
// "minecraft:chest[facing=north,type=left]".
package org.bukkit.block.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.jspecify.annotations.Nullable;

public final class BlockData {
	private static final Pattern FORM = Pattern.compile("([a-z0-9_:./-]+)(?:\\[([a-z0-9_=,]*)])?");

	private final Material material;
	private final Map<String, String> properties;

	public BlockData(Material material, Map<String, String> properties) {
		this.material = material;
		this.properties = properties;
	}

	public static BlockData parse(String text) {
		Matcher m = FORM.matcher(text.strip().toLowerCase(java.util.Locale.ROOT));
		Material material = m.matches() ? Material.matchMaterial(m.group(1)) : null;
		if (material == null) throw new IllegalArgumentException("Could not parse data: " + text);
		Map<String, String> properties = new LinkedHashMap<>();
		if (m.group(2) != null) {
			for (String pair : m.group(2).split(",")) {
				String[] kv = pair.split("=");
				if (kv.length != 2) throw new IllegalArgumentException("Could not parse data: " + text);
				// Any property name and value is kept, while Bukkit rejects properties the block
				// does not have.
				properties.put(kv[0], kv[1]);
			}
		}
		return new BlockData(material, properties);
	}

	public Material getMaterial() {
		return material;
	}

	public @Nullable String get(String property) {
		return properties.get(property);
	}

	/** One block's step towards a direction: north is -z, east +x, south +z, west -x. */
	public static int[] step(String direction) {
		return switch (direction) {
			case "north" -> new int[] {0, 0, -1};
			case "south" -> new int[] {0, 0, 1};
			case "west" -> new int[] {-1, 0, 0};
			case "east" -> new int[] {1, 0, 0};
			// Any other word, "up" or an unknown one included, steps down.
			default -> new int[] {0, -1, 0};
		};
	}
}
