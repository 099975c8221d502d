// Stand-in for Minecraft's Inventory (intermediary class_1263): numbered slots of item stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_1263 {
	/** size */
	int method_5439();

	/** getStack */
	class_1799 method_5438(int slot);

	/** setStack */
	void method_5447(int slot, class_1799 stack);

	/** Puts a stack in: first onto stacks of the same item, then into empty slots. Returns what did not fit. */
	default class_1799 insert(class_1799 stack) {
		return insert(stack, 0, method_5439());
	}

	default class_1799 insert(class_1799 stack, int from, int to) {
		class_1799 rest = stack.method_7972();
		for (int pass = 0; pass < 2 && !rest.method_7960(); pass++) {
			for (int slot = from; slot < to && !rest.method_7960(); slot++) {
				class_1799 here = method_5438(slot);
				if (pass == 0 ? here.method_7960() || !class_1799.canCombine(here, rest) : !here.method_7960()) {
					continue;
				}
				int room = rest.method_7914() - here.method_7947();
				int moved = Math.min(room, rest.method_7947());
				if (moved > 0) {
					method_5447(slot, rest.copyWithCount(here.method_7947() + moved));
					rest.setCount(rest.method_7947() - moved);
				}
			}
		}
		return rest.method_7960() ? class_1799.field_8037 : rest;
	}

	/** Takes up to count of an item out of the slots; returns how many were taken. */
	default int remove(class_1792 item, int count) {
		int taken = 0;
		for (int slot = 0; slot < method_5439() && taken < count; slot++) {
			class_1799 here = method_5438(slot);
			if (here.method_31574(item)) {
				int take = Math.min(count - taken, here.method_7947());
				method_5447(slot, here.method_7947() == take ? class_1799.field_8037 : here.copyWithCount(here.method_7947() - take));
				taken += take;
			}
		}
		return taken;
	}

	default List<class_1799> stacks() {
		List<class_1799> out = new ArrayList<>();
		for (int slot = 0; slot < method_5439(); slot++) {
			out.add(method_5438(slot));
		}
		return out;
	}
}
