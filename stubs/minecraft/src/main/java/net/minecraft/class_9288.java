// Stand-in for Minecraft's ContainerComponent (intermediary class_9288): the slots of a container item
// (a shulker box), up to 27.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public final class class_9288 {
	private final List<class_1799> stacks;

	private class_9288(List<class_1799> stacks) {
		this.stacks = stacks;
	}

	/** fromStacks: the slots in order, empty ones included. */
	public static class_9288 of(List<class_1799> stacks) {
		if (stacks.size() > 27) {
			throw new IllegalArgumentException("Got " + stacks.size() + " items, but maximum is 27");
		}
		return new class_9288(stacks.stream().map(class_1799::method_7972).toList());
	}

	/** streamNonEmpty: copies of the stacks held. */
	public Stream<class_1799> method_59712() {
		return stacks.stream().filter(stack -> !stack.method_7960()).map(class_1799::method_7972);
	}

	/** Copies of every slot, empty ones included. */
	public List<class_1799> stacks() {
		return stacks.stream().map(class_1799::method_7972).toList();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_9288 c && class_1799.sameStacks(c.stacks, stacks);
	}

	@Override
	public int hashCode() {
		return stacks.size();
	}
}
