// Stand-in for Paper's RegistryAccess: the server's registries (the item registry here, from the
// vanilla items).
package io.papermc.paper.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.inventory.ItemType;

public final class RegistryAccess {
	private static final RegistryAccess ACCESS = new RegistryAccess();

	private final Registry<ItemType> items;

	private RegistryAccess() {
		Map<NamespacedKey, ItemType> all = new LinkedHashMap<>();
		for (Material m : Material.values()) all.put(m.getKey(), new ItemType(m.getKey()));
		items = new Registry<>(all);
	}

	public static RegistryAccess registryAccess() {
		return ACCESS;
	}

	@SuppressWarnings("unchecked")
	public <T> Registry<T> getRegistry(RegistryKey<T> key) {
		// Only the item registry exists here; Paper serves every registry key.
		if (key != RegistryKey.ITEM) throw new IllegalArgumentException("No such registry here");
		return (Registry<T>) items;
	}
}
