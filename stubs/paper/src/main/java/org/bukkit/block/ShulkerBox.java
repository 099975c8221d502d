// Stand-in for Bukkit's ShulkerBox block state: a shulker box.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.event.inventory.InventoryType;
import org.jspecify.annotations.Nullable;

public class ShulkerBox extends Container {
	public ShulkerBox(@Nullable Block block, BlockData data) {
		super(block, data, InventoryType.SHULKER_BOX);
	}
}
