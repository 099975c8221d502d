// Stand-in for Minecraft's CraftingResultSlot (intermediary class_1734): shows what the grid makes; taking
// it uses up one of each grid stack.
package net.minecraft;

public class class_1734 extends class_1735 {
	private final class_1263 grid;

	public class_1734(class_1263 result, class_1263 grid, int x, int y) {
		super(result, 0, x, y);
		this.grid = grid;
	}

	@Override
	public boolean canInsert(class_1799 stack) {
		return false;
	}

	/** The result was taken: one of each grid stack is used up. */
	public void onTake() {
		for (int slot = 0; slot < grid.method_5439(); slot++) {
			class_1799 stack = grid.method_5438(slot);
			if (!stack.method_7960()) {
				grid.method_5447(slot, stack.method_7947() == 1 ? class_1799.field_8037 : stack.copyWithCount(stack.method_7947() - 1));
			}
		}
	}
}
