// Stand-in for Bukkit's PersistentDataContainer: values kept under plugin keys with a player.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.jspecify.annotations.Nullable;

public final class PersistentDataContainer {
	private final Map<NamespacedKey, Object> values = new HashMap<>();

	public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
		// The type is unused and null is kept here; Bukkit converts the value and rejects null.
		values.put(key, value);
	}

	public <P, C> @Nullable C get(NamespacedKey key, PersistentDataType<P, C> type) {
		return type.getComplexType().cast(values.get(key));
	}

	public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
		return type.getComplexType().isInstance(values.get(key));
	}
}
