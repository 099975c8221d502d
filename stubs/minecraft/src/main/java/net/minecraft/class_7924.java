// Stand-in for Minecraft's RegistryKeys (intermediary class_7924).
package net.minecraft;

public final class class_7924 {
	private class_7924() {
	}

	/** ITEM */
	public static final class_5321<class_2378<class_1792>> field_41197 =
			class_5321.ofRegistry(class_2960.method_60655("minecraft", "item"));
	/** The dimensions (WORLD). */
	public static final class_5321<class_2378<class_1937>> DIMENSION =
			class_5321.ofRegistry(class_2960.method_60655("minecraft", "dimension"));
}
