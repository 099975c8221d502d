// Stand-in for Bukkit's Barrel block state: a barrel.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.event.inventory.InventoryType;
import org.jspecify.annotations.Nullable;

public class Barrel extends Container {
	public Barrel(@Nullable Block block, BlockData data) {
		super(block, data, InventoryType.BARREL);
	}
}
