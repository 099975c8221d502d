// Stand-in for Minecraft's Item (intermediary class_1792): one item type of the registry (class_7923).
package net.minecraft;

import java.util.Set;

public class class_1792 {
	private final int maxCount;
	private final String englishName;
	private final Set<String> features;
	class_6880<class_1792> entry;

	public class_1792(int maxCount, String englishName, Set<String> features) {
		this.maxCount = maxCount;
		this.englishName = englishName;
		this.features = Set.copyOf(features);
	}

	/** getRegistryEntry */
	public class_6880<class_1792> method_40131() {
		return entry;
	}

	/** isEnabled: whether the world's features include every flag this item needs. */
	public boolean method_45382(class_7699 enabled) {
		return enabled.containsAll(features);
	}

	public int maxCount() {
		return maxCount;
	}

	public class_2960 id() {
		return class_7923.field_41178.method_10221(this);
	}

	public String translationKey() {
		class_2960 id = id();
		return "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
	}

	String englishName() {
		return englishName;
	}
}
