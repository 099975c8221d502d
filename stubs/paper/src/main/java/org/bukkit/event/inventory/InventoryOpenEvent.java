// Stand-in for Bukkit's InventoryOpenEvent: a player is opening an inventory.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public class InventoryOpenEvent extends InventoryEvent implements Cancellable {
	public InventoryOpenEvent(InventoryView view) {
		super(view);
	}
}
