// Stand-in for Bukkit's DoubleChest: the two halves of a double chest as one holder.
package org.bukkit.block;

import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public record DoubleChest(Chest left, Chest right) implements InventoryHolder {

	public InventoryHolder getLeftSide(boolean useSnapshot) {
		return left;
	}

	@Override
	public Inventory getInventory() {
		return new DoubleChestInventory(this, left.getBlockInventory(), right.getBlockInventory());
	}
}
