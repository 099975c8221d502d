// Stand-in for Bukkit's DoubleChestInventory: both halves of a double chest as one inventory, the
// left half's slots first.
package org.bukkit.inventory;

import org.bukkit.block.DoubleChest;
import org.bukkit.event.inventory.InventoryType;
import org.jspecify.annotations.Nullable;

/**
 * Maps slots past the left half's size onto the right half; unlike Bukkit's, it has no
 * getRightSide.
 */
public final class DoubleChestInventory extends Inventory {
	private final Inventory left;
	private final Inventory right;

	public DoubleChestInventory(DoubleChest holder, Inventory left, Inventory right) {
		super(InventoryType.CHEST, holder, 0);
		this.left = left;
		this.right = right;
	}

	public Inventory getLeftSide() {
		return left;
	}

	@Override
	public int getSize() {
		return left.getSize() + right.getSize();
	}

	@Override
	public @Nullable ItemStack getItem(int slot) {
		return slot < left.getSize() ? left.getItem(slot) : right.getItem(slot - left.getSize());
	}

	@Override
	public void setItem(int slot, @Nullable ItemStack stack) {
		if (slot < left.getSize()) left.setItem(slot, stack);
		else right.setItem(slot - left.getSize(), stack);
	}
}
