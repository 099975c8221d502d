// Stand-in for Bukkit's NamespacedKey: a namespace and a path, as in "minecraft:stick".
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;
import org.jspecify.annotations.Nullable;

public record NamespacedKey(String namespace, String key) {

	public NamespacedKey(Plugin plugin, String key) {
		this(plugin.getName().toLowerCase(Locale.ROOT), key.toLowerCase(Locale.ROOT));
	}

	/** "minecraft:stick", or "stick" in the minecraft namespace; null when it is no valid key. */
	public static @Nullable NamespacedKey fromString(String text) {
		if (!text.matches("([a-z0-9._-]*:)?[a-z0-9._/-]+")) return null;
		int colon = text.indexOf(':');
		return colon <= 0 ? new NamespacedKey("minecraft", text.substring(colon + 1))
				: new NamespacedKey(text.substring(0, colon), text.substring(colon + 1));
	}

	public String getKey() {
		return key;
	}

	@Override
	public String toString() {
		return namespace + ":" + key;
	}
}
