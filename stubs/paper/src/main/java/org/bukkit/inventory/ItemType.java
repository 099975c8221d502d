// Stand-in for Paper's ItemType: an item kind in the item registry.
package org.bukkit.inventory;

import org.bukkit.NamespacedKey;

public record ItemType(NamespacedKey key) {
	public NamespacedKey getKey() {
		return key;
	}
}
