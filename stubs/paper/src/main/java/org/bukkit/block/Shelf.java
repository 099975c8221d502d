// Stand-in for Bukkit's Shelf block state: a shelf (three slots, used by right-clicking).
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.event.inventory.InventoryType;
import org.jspecify.annotations.Nullable;

public class Shelf extends Container {
	public Shelf(@Nullable Block block, BlockData data) {
		super(block, data, InventoryType.SHELF);
	}
}
