// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): a menu's slots and the stack on the cursor.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
	/** slots */
	public final List<class_1735> field_7761 = new ArrayList<>();
	private class_1799 cursor = class_1799.field_8037;

	protected class_1735 addSlot(class_1735 slot) {
		slot.id = field_7761.size();
		field_7761.add(slot);
		return slot;
	}

	/** The player's 27 main slots at (left, top) and the hotbar below them. */
	protected void addPlayerSlots(class_1661 inventory, int left, int top) {
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 9; column++) {
				addSlot(new class_1735(inventory, 9 + row * 9 + column, left + column * 18, top + row * 18));
			}
		}
		for (int column = 0; column < 9; column++) {
			addSlot(new class_1735(inventory, column, left + column * 18, top + 58));
		}
	}

	/** getCursorStack */
	public class_1799 method_34255() {
		return cursor;
	}

	public void setCursor(class_1799 stack) {
		cursor = stack.method_7960() ? class_1799.field_8037 : stack;
	}

	public class_1735 slot(int id) {
		return field_7761.get(id);
	}

	/**
	 * A left click on a slot, as the player makes it: picks the stack up, puts the cursor down, merges or
	 * swaps; from a result slot it takes the result when the cursor can hold it.
	 */
	public void click(int id) {
		class_1735 slot = slot(id);
		class_1799 here = slot.method_7677();
		if (slot instanceof class_1734 result) {
			if (!here.method_7960() && (cursor.method_7960() || class_1799.canCombine(cursor, here)
					&& cursor.method_7947() + here.method_7947() <= here.method_7914())) {
				setCursor(cursor.method_7960() ? here.method_7972() : cursor.copyWithCount(cursor.method_7947() + here.method_7947()));
				result.onTake();
			}
			return;
		}
		if (cursor.method_7960()) {
			setCursor(here);
			slot.set(class_1799.field_8037);
		} else if (!slot.canInsert(cursor)) {
			return;
		} else if (here.method_7960() || class_1799.canCombine(here, cursor)) {
			int moved = Math.min(cursor.method_7947(), cursor.method_7914() - here.method_7947());
			slot.set(cursor.copyWithCount(here.method_7947() + moved));
			setCursor(cursor.copyWithCount(cursor.method_7947() - moved));
		} else {
			slot.set(cursor);
			setCursor(here);
		}
	}

	/** The menu closes: the cursor stack goes back into the player's inventory (what does not fit is dropped). */
	public void onClosed(class_746 player) {
		player.method_31548().insert(cursor);
		cursor = class_1799.field_8037;
	}
}
