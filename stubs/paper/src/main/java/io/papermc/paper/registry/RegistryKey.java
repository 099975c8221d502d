// Stand-in for Paper's RegistryKey: names one of the server's registries.
package io.papermc.paper.registry;

import org.bukkit.inventory.ItemType;

public final class RegistryKey<T> {
	public static final RegistryKey<ItemType> ITEM = new RegistryKey<>();

	private RegistryKey() {
	}
}
