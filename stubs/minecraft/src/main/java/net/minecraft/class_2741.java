// Stand-in for Minecraft's Properties (intermediary class_2741): the block state properties the stand-in's
// blocks have.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public final class class_2741 {
	private class_2741() {
	}

	/** Any of the six directions (barrels, shulker boxes, dispensers). */
	public static final class_2754<class_2350> FACING = new class_2754<>("facing", List.of(class_2350.values()));
	/** The four horizontal directions (chests, ender chests). */
	public static final class_2754<class_2350> HORIZONTAL_FACING = new class_2754<>("facing",
			Arrays.stream(class_2350.values()).filter(class_2350::horizontal).toList());
	/** Down or horizontal (hoppers). */
	public static final class_2754<class_2350> HOPPER_FACING = new class_2754<>("facing",
			Arrays.stream(class_2350.values()).filter(d -> d != class_2350.field_11036).toList());
	public static final class_2754<class_2745> CHEST_TYPE = new class_2754<>("type", List.of(class_2745.values()));
}
