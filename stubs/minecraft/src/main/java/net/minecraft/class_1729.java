// Stand-in for Minecraft's AbstractRecipeScreenHandler (intermediary class_1729): a menu with a crafting grid
// whose result slot shows what the grid makes by the vanilla recipes.
package net.minecraft;

public abstract class class_1729 extends class_1703 {
	protected final class_1715 grid;
	protected final class_1277 result = new class_1277(1);

	protected class_1729(int width, int height) {
		grid = new class_1715(width, height);
		grid.addListener(() -> result.method_5447(0, class_1863.vanilla().craft(grid)));
	}

	protected void addGridSlots(int resultX, int resultY, int left, int top) {
		addSlot(new class_1734(result, grid, resultX, resultY));
		for (int slot = 0; slot < grid.method_5439(); slot++) {
			addSlot(new class_1735(grid, slot, left + slot % grid.width * 18, top + slot / grid.width * 18));
		}
	}

	/** Closing gives the grid's stacks back to the player. */
	@Override
	public void onClosed(class_746 player) {
		super.onClosed(player);
		for (int slot = 0; slot < grid.method_5439(); slot++) {
			player.method_31548().insert(grid.method_5438(slot));
			grid.method_5447(slot, class_1799.field_8037);
		}
	}
}
