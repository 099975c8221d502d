// Stand-in for Minecraft's EnderChestBlock (intermediary class_2336): opens the player's own ender chest
// inventory wherever it stands.
package net.minecraft;

import java.util.Map;

public class class_2336 extends class_2248 {
	public class_2336(class_2960 id) {
		super(id, Map.of(class_2741.HORIZONTAL_FACING, class_2350.field_11043), 0,
				(world, pos, player) -> new class_1707(player.method_31548(), player.enderChest(), 3));
	}

	/** It has a block entity, holding nothing. */
	@Override
	public boolean hasBlockEntity() {
		return true;
	}
}
