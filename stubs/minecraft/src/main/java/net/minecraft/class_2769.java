// Stand-in for Minecraft's Property (intermediary class_2769): one named block state property and its values.
package net.minecraft;

import java.util.List;

public class class_2769<T> {
	private final String name;
	private final List<T> values;

	public class_2769(String name, List<T> values) {
		this.name = name;
		this.values = List.copyOf(values);
	}

	public String name() {
		return name;
	}

	public List<T> values() {
		return values;
	}
}
