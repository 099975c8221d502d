// Stand-in for Paper's RegistryKeySet: keys into a registry (such as an item tag's), resolved on demand.
package io.papermc.paper.registry.set;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.bukkit.NamespacedKey;
import org.bukkit.Registry;

public record RegistryKeySet<T>(List<NamespacedKey> keys) {
	public Collection<T> resolve(Registry<T> registry) {
		return keys.stream().map(registry::get).filter(Objects::nonNull).toList();
	}
}
