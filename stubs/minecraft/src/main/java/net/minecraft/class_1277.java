// Stand-in for Minecraft's SimpleInventory (intermediary class_1277): a fixed number of slots that tell
// listeners when they change.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_1277 implements class_1263 {
	private final class_1799[] stacks;
	private final List<Runnable> listeners = new ArrayList<>();

	public class_1277(int size) {
		stacks = new class_1799[size];
		Arrays.fill(stacks, class_1799.field_8037);
	}

	public void addListener(Runnable listener) {
		listeners.add(listener);
	}

	@Override
	public int method_5439() {
		return stacks.length;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return stacks[slot];
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		stacks[slot] = stack.method_7960() ? class_1799.field_8037 : stack;
		listeners.forEach(Runnable::run);
	}
}
