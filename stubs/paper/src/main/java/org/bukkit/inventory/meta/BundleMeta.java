// Stand-in for Bukkit's BundleMeta: the stacks a bundle holds.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class BundleMeta extends ItemMeta {
	private final List<ItemStack> items = new ArrayList<>();

	public List<ItemStack> getItems() {
		return List.copyOf(items);
	}

	public void addItem(ItemStack stack) {
		items.add(stack);
	}
}
