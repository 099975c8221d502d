// Stand-in for Bukkit's Hopper block state: five slots; passes one item on to the container it faces.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jspecify.annotations.Nullable;

public class Hopper extends Container {
	public Hopper(@Nullable Block block, BlockData data) {
		super(block, data, InventoryType.HOPPER);
	}

	/** Moves one item into the container below (or beside, by its facing); false when none moved. */
	public boolean push() {
		String facing = getBlockData().get("facing");
		int[] d = BlockData.step(facing == null ? "down" : facing);
		Block b = getBlock();
		if (!(b.getWorld().stateAt(b.x() + d[0], b.y() + d[1], b.z() + d[2]) instanceof Container target)
				|| target instanceof Shelf) return false;
		Inventory own = getInventory();
		for (int i = 0; i < own.getSize(); i++) {
			ItemStack s = own.getItem(i);
			if (s == null) continue;
			ItemStack one = s.clone();
			one.setAmount(1);
			if (!target.getInventory().addItem(one).isEmpty()) continue;
			ItemStack rest = s.clone();
			rest.setAmount(s.getAmount() - 1);
			own.setItem(i, rest);
			return true;
		}
		return false;
	}
}
