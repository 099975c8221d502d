// Stand-in for Bukkit's InventoryView: what a player has open, a top inventory over their own.
package org.bukkit.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public record InventoryView(Player getPlayer, Inventory getTopInventory) {

	public InventoryType getType() {
		return getTopInventory.getType();
	}

	public Inventory getBottomInventory() {
		return getPlayer.getInventory();
	}
}
