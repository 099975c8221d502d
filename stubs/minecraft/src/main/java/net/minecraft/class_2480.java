// Stand-in for Minecraft's ShulkerBoxBlock (intermediary class_2480): keeps its contents in its item when broken.
package net.minecraft;

import java.util.Map;

public class class_2480 extends class_2248 {
	public class_2480(class_2960 id) {
		super(id, Map.of(class_2741.FACING, class_2350.field_11036), 27,
				(world, pos, player) -> new class_1733(player.method_31548(), world.storage(pos)));
	}

	@Override
	public boolean keepsContents() {
		return true;
	}
}
