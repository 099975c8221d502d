// Stand-in for Minecraft's BlockState (intermediary class_2680): a block with its property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {
	private final class_2248 block;
	private final Map<class_2769<?>, Object> values;

	class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
		this.block = block;
		this.values = Map.copyOf(values);
	}

	/** getBlock */
	public class_2248 method_26204() {
		return block;
	}

	/** get; throws for a property the block does not have. */
	@SuppressWarnings("unchecked")
	public <T> T method_11654(class_2769<T> property) {
		Object value = values.get(property);
		if (value == null) {
			throw new IllegalArgumentException("Cannot get property " + property.name() + " as it does not exist in " + block);
		}
		return (T) value;
	}

	public boolean has(class_2769<?> property) {
		return values.containsKey(property);
	}

	/** The same block with one property set. */
	public <T> class_2680 with(class_2769<T> property, T value) {
		if (!values.containsKey(property) || !property.values().contains(value)) {
			throw new IllegalArgumentException("Cannot set property " + property.name() + " to " + value + " on " + block);
		}
		Map<class_2769<?>, Object> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return new class_2680(block, changed);
	}
}
