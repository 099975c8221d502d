// Stand-in for Bukkit's Container: a block state that holds an inventory.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jspecify.annotations.Nullable;

public abstract class Container extends BlockState implements InventoryHolder {
	private final Inventory inventory;

	protected Container(@Nullable Block block, BlockData data, InventoryType type) {
		super(block, data);
		inventory = new Inventory(type, this);
	}

	@Override
	public Inventory getInventory() {
		return inventory;
	}

	/** This block's own slots (for a chest, its half only). */
	public Inventory getBlockInventory() {
		return inventory;
	}
}
