// Stand-in for NeoForge's BlockCapability: a view that a block may offer, asked for with a context (here: the
// function giving it from the block entity).
package net.neoforged.neoforge.capabilities;

import java.util.function.BiFunction;

import net.minecraft.world.level.block.entity.BlockEntity;

public final class BlockCapability<T, C> implements BiFunction<BlockEntity, C, T> {
	private final BiFunction<BlockEntity, C, T> provider;

	public BlockCapability(BiFunction<BlockEntity, C, T> provider) {
		this.provider = provider;
	}

	/** The block entity's view in that context, or null when it offers none. */
	@Override
	public T apply(BlockEntity blockEntity, C context) {
		return provider.apply(blockEntity, context);
	}
}
