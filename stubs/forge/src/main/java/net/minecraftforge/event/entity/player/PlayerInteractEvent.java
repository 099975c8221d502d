// Stand-in for Forge's PlayerInteractEvent: the player acting on the world.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public abstract class PlayerInteractEvent extends Event {
	private final Level level;
	private final BlockPos pos;

	protected PlayerInteractEvent(Level level, BlockPos pos) {
		this.level = level;
		this.pos = pos;
	}

	public Level getLevel() {
		return level;
	}

	public BlockPos getPos() {
		return pos;
	}

	/** A block right-clicked. */
	public static class RightClickBlock extends PlayerInteractEvent {
		/**
		 * Not cancelable here, so setCanceled throws; Forge's RightClickBlock can be cancelled.
		 */
		public RightClickBlock(Level level, BlockPos pos) {
			super(level, pos);
		}
	}
}
