// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 main slots (0-8 the hotbar),
// 4 armor slots and the off hand; slots 0-35 main, 36-39 armor, 40 off hand.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_1661 implements class_1263 {
	/** main */
	public final List<class_1799> field_7547 = slots(36);
	/** armor */
	public final List<class_1799> field_7548 = slots(4);
	/** offHand */
	public final List<class_1799> field_7544 = slots(1);
	public int selectedSlot;

	private static List<class_1799> slots(int size) {
		class_1799[] stacks = new class_1799[size];
		Arrays.fill(stacks, class_1799.field_8037);
		return Arrays.asList(stacks);
	}

	private List<class_1799> list(int slot) {
		return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544;
	}

	private static int offset(int slot) {
		return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
	}

	@Override
	public int method_5439() {
		return 41;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return list(slot).get(offset(slot));
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		list(slot).set(offset(slot), stack.method_7960() ? class_1799.field_8037 : stack);
	}

	/** Picks a stack up as the game does: onto matching stacks, else into the first empty main slot. */
	@Override
	public class_1799 insert(class_1799 stack) {
		return insert(stack, 0, 36);
	}
}
