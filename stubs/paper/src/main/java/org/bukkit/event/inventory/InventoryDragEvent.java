// Stand-in for Bukkit's InventoryDragEvent: a player dragged a stack over slots of their open view.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent extends InventoryEvent implements Cancellable {
	public InventoryDragEvent(InventoryView view) {
		super(view);
	}
}
