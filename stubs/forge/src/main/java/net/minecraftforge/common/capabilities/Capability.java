// Stand-in for Forge's Capability: a view that a block entity may offer (here: the function giving it).
package net.minecraftforge.common.capabilities;

import java.util.function.Function;

import net.minecraft.world.level.block.entity.BlockEntity;

public final class Capability<T> implements Function<BlockEntity, T> {
	private final Function<BlockEntity, T> provider;

	public Capability(Function<BlockEntity, T> provider) {
		this.provider = provider;
	}

	/** The block entity's view, or null when it offers none. */
	@Override
	public T apply(BlockEntity blockEntity) {
		return provider.apply(blockEntity);
	}
}
