// Stand-in for Minecraft's Items (intermediary class_1802): the items the code names, taken from the registry.
package net.minecraft;

public final class class_1802 {
	private class_1802() {
	}

	/** AIR */
	public static final class_1792 field_8162 = get("air");
	/** BARRIER */
	public static final class_1792 field_8077 = get("barrier");
	/** CRAFTING_TABLE */
	public static final class_1792 field_8465 = get("crafting_table");
	/** FURNACE */
	public static final class_1792 field_8732 = get("furnace");

	/** The vanilla item minecraft:path. */
	public static class_1792 get(String path) {
		class_1792 item = class_7923.field_41178.get(class_2960.method_60655("minecraft", path));
		if (item == null) {
			throw new IllegalStateException("No item minecraft:" + path + " in the vanilla data");
		}
		return item;
	}
}
