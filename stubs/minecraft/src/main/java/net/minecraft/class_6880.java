// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): a value, and for registered values
// the registry that knows its tags.
package net.minecraft;

public final class class_6880<T> {
	private final T value;
	private final class_2378<T> registry;

	class_6880(T value, class_2378<T> registry) {
		this.value = value;
		this.registry = registry;
	}

	/** RegistryEntry.of: a value outside any registry (in no tag). */
	public static <T> class_6880<T> of(T value) {
		return new class_6880<>(value, null);
	}

	/** value */
	public T comp_349() {
		return value;
	}

	/** isIn */
	public boolean method_40220(class_6862<T> tag) {
		return registry != null && registry.isIn(value, tag);
	}
}
