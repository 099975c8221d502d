// Stand-in for Fabric API's BlockApiLookup: finds an API (such as item storage) of the block at a position.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.function.BiFunction;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

public final class BlockApiLookup<A, C> {
	private final BiFunction<class_1937, class_2338, A> provider;

	public BlockApiLookup(BiFunction<class_1937, class_2338, A> provider) {
		this.provider = provider;
	}

	/** The block's API, or null when it has none. The stand-in's blocks have no sides, so the context is unused. */
	public A find(class_1937 world, class_2338 pos, C context) {
		return provider.apply(world, pos);
	}
}
