// Stand-in for Minecraft's BundleContentsComponent (intermediary class_9276): the stacks in a bundle,
// filling at most one bundle's worth (a stack of 64 of one-per-64 items).
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public final class class_9276 {
	private final List<class_1799> stacks;

	private class_9276(List<class_1799> stacks) {
		this.stacks = stacks;
	}

	/** A bundle holding these stacks; throws when they weigh more than a bundle holds. */
	public static class_9276 of(List<class_1799> stacks) {
		int weight = 0;
		for (class_1799 stack : stacks) {
			// an item of stack size n takes 64/n of the bundle's 64 places
			weight += stack.method_7947() * (64 / stack.method_7914());
		}
		if (weight > 64) {
			throw new IllegalArgumentException("A bundle holds 64 places, these take " + weight);
		}
		return new class_9276(stacks.stream().filter(s -> !s.method_7960()).map(class_1799::method_7972).toList());
	}

	/** stream: copies of the stacks held. */
	public Stream<class_1799> method_59707() {
		return stacks.stream().map(class_1799::method_7972);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_9276 b && class_1799.sameStacks(b.stacks, stacks);
	}

	@Override
	public int hashCode() {
		return stacks.size();
	}
}
