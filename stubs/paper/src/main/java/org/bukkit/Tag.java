// Stand-in for Bukkit's Tag: a named group of values, here an item tag of the vanilla data.
package org.bukkit;

import java.util.Collections;
import java.util.Set;

public record Tag<T>(Set<T> values) {
	public Set<T> getValues() {
		return Collections.unmodifiableSet(values);
	}
}
