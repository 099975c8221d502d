// Stand-in for Minecraft's BlockEntity (intermediary class_2586): the data of a block at a position, here
// the storage of container blocks.
package net.minecraft;

import java.util.Optional;
import java.util.function.Function;

public class class_2586 {
	private final class_1937 world;
	private final class_2338 pos;
	private final class_1277 inventory;

	public class_2586(class_1937 world, class_2338 pos, int size) {
		this.world = world;
		this.pos = pos;
		this.inventory = size > 0 ? new class_1277(size) : null;
	}

	/** This block's own slots, or null when it stores nothing. */
	public class_1263 inventory() {
		return inventory;
	}

	/** The storage item transfer sees here: both halves of a double chest as one; null when none. */
	public class_1263 storage() {
		return world.storage(pos);
	}

	/** Forge's capability lookup: the capability's view of this block entity, if it gives one. */
	public <T> Optional<T> getCapability(Function<? super class_2586, ? extends T> capability) {
		return Optional.ofNullable(capability.apply(this));
	}
}
