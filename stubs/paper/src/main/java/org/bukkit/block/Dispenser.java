// Stand-in for Bukkit's Dispenser block state: a dispenser.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.event.inventory.InventoryType;
import org.jspecify.annotations.Nullable;

public class Dispenser extends Container {
	public Dispenser(@Nullable Block block, BlockData data) {
		super(block, data, InventoryType.DISPENSER);
	}
}
