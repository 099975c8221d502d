// Stand-in for Forge's ForgeCapabilities: the capabilities Forge gives vanilla blocks.
package net.minecraftforge.common.capabilities;

import net.minecraft.world.Container;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

public final class ForgeCapabilities {
	/** A container block's slots (a double chest's two halves as one); none for blocks without storage. */
	public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>(be -> {
		Container storage = be.storage();
		return storage == null ? null : new InvWrapper(storage);
	});

	private ForgeCapabilities() {}
}
