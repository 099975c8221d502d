// Stand-in for Bukkit's Registry: values by their key.
package org.bukkit;

import java.util.Map;

import org.jspecify.annotations.Nullable;

public record Registry<T>(Map<NamespacedKey, T> values) {
	public @Nullable T get(NamespacedKey key) {
		return values.get(key);
	}
}
