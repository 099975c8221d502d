// Stand-in for NeoForge's Capabilities: the capabilities NeoForge gives vanilla blocks.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

public final class Capabilities {
	private Capabilities() {}

	public static final class ItemHandler {
		/** A container block's slots from any side (a double chest's two halves as one); none without storage. */
		public static final BlockCapability<IItemHandler, Direction> BLOCK = new BlockCapability<>((be, side) -> {
			Container storage = be.storage();
			return storage == null ? null : new InvWrapper(storage);
		});

		private ItemHandler() {}
	}
}
