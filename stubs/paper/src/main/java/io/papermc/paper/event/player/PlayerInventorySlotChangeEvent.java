// Stand-in for Paper's PlayerInventorySlotChangeEvent: a slot of a player's inventory changed.
package io.papermc.paper.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerInventorySlotChangeEvent extends PlayerEvent {
	public PlayerInventorySlotChangeEvent(Player player) {
		super(player);
	}
}
