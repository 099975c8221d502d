// Stand-in for Bukkit's InventoryType: the kinds of inventory and their usual sizes.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27), BARREL(27), SHULKER_BOX(27), HOPPER(5), DISPENSER(9), DROPPER(9), SHELF(3),
	PLAYER(41), CREATIVE(9), CRAFTING(5), WORKBENCH(10), FURNACE(3), BLAST_FURNACE(3), SMOKER(3),
	ANVIL(3), SMITHING(4), GRINDSTONE(3), STONECUTTER(2), LOOM(4), CARTOGRAPHY(3), MERCHANT(3);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
