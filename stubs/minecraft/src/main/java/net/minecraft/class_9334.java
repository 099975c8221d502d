// Stand-in for Minecraft's DataComponentTypes (intermediary class_9334).
package net.minecraft;

public final class class_9334 {
	private class_9334() {
	}

	/** CONTAINER: what a shulker box item holds. */
	public static final class_9331<class_9288> field_49622 = new class_9331<>();
	/** BUNDLE_CONTENTS */
	public static final class_9331<class_9276> field_49650 = new class_9331<>();
}
