// Stand-in for Minecraft's RegistryEntryList (intermediary class_6885): the entries of a tag, in order.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public final class class_6885<T> {
	private final List<class_6880<T>> entries;

	class_6885(List<class_6880<T>> entries) {
		this.entries = List.copyOf(entries);
	}

	/** stream */
	public Stream<class_6880<T>> method_40239() {
		return entries.stream();
	}
}
