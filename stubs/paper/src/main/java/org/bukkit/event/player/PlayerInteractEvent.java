// Stand-in for Bukkit's PlayerInteractEvent: a player used (right-clicked) a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.jspecify.annotations.Nullable;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final Action action;
	private final @Nullable Block block;
	private boolean cancelled;

	public PlayerInteractEvent(Player player, Action action, @Nullable Block block) {
		super(player);
		this.action = action;
		this.block = block;
	}

	public Action getAction() {
		return action;
	}

	public @Nullable Block getClickedBlock() {
		return block;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		// Only a flag here; Bukkit's event turns this into denying both block and item use.
		cancelled = cancel;
	}
}
