// Stand-in for Minecraft's ShapedRecipe (intermediary class_1869): a pattern of ingredients, mirrored or not,
// anywhere in the grid.
package net.minecraft;

import java.util.List;

public class class_1869 extends class_3955 {
	private final int width, height;
	/** Row by row; field_9017 for a blank cell. */
	private final List<class_1856> cells;

	/**
	 * Keeps no group, category or notification flag, which the game's shaped recipe also holds.
	 */
	public class_1869(int width, int height, List<class_1856> cells, class_1799 result) {
		super("minecraft:crafting_shaped", result);
		this.width = width;
		this.height = height;
		this.cells = List.copyOf(cells);
	}

	@Override
	public List<class_1856> method_8117() {
		return cells;
	}

	@Override
	public boolean matches(class_1715 grid) {
		for (int dx = 0; dx <= grid.width - width; dx++) {
			for (int dy = 0; dy <= grid.height - height; dy++) {
				if (matches(grid, dx, dy, false) || matches(grid, dx, dy, true)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean matches(class_1715 grid, int dx, int dy, boolean mirrored) {
		for (int x = 0; x < grid.width; x++) {
			for (int y = 0; y < grid.height; y++) {
				int px = x - dx, py = y - dy;
				class_1856 cell = px >= 0 && py >= 0 && px < width && py < height
						? cells.get((mirrored ? width - 1 - px : px) + py * width) : class_1856.field_9017;
				class_1799 stack = grid.method_5438(x + y * grid.width);
				if (cell.method_8103() ? !stack.method_7960() : !cell.test(stack)) {
					return false;
				}
			}
		}
		return true;
	}
}
