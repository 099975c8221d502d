// Stand-in for Bukkit's Dropper block state: a dropper.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.event.inventory.InventoryType;
import org.jspecify.annotations.Nullable;

public class Dropper extends Container {
	public Dropper(@Nullable Block block, BlockData data) {
		super(block, data, InventoryType.DROPPER);
	}
}
