// Stand-in for Bukkit's InventoryClickEvent: a player clicked a slot of their open view.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
	public InventoryClickEvent(InventoryView view) {
		super(view);
	}
}
