// Stand-in for Minecraft's ChestBlock (intermediary class_2281): chests and trapped chests, single or one
// half of a double chest.
package net.minecraft;

import java.util.Map;

public class class_2281 extends class_2248 {
	/** CHEST_TYPE */
	public static final class_2754<class_2745> field_10770 = class_2741.CHEST_TYPE;

	public class_2281(class_2960 id) {
		super(id, Map.of(class_2741.HORIZONTAL_FACING, class_2350.field_11043, class_2741.CHEST_TYPE, class_2745.field_12569), 27,
				(world, pos, player) -> {
					class_1263 storage = world.storage(pos);
					return new class_1707(player.method_31548(), storage, storage.method_5439() / 9);
				});
	}

	/** getFacing: the direction from this half to the other half of a double chest. */
	public static class_2350 method_9758(class_2680 state) {
		class_2350 facing = state.method_11654(class_2741.HORIZONTAL_FACING);
		return state.method_11654(class_2741.CHEST_TYPE) == class_2745.field_12574
				? facing.rotateClockwise() : facing.rotateCounterclockwise();
	}
}
