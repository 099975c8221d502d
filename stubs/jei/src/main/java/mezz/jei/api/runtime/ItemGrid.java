// Stand-in helper for JEI's overlays: stacks in cells of 18, four columns from a left edge, below the top row and
// above the search field's row, over a container screen; found by the mouse.
package mezz.jei.api.runtime;

import java.util.List;
import net.minecraft.*;

public abstract class ItemGrid {

	protected abstract List<class_1799> shown();

	protected abstract int left(int width);

	static class_437 screen() {
		return class_310.method_1551().field_1755 instanceof class_465<?> screen ? screen : null;
	}

	/** The middle of the cell of a shown stack, or null. */
	public int[] cellOf(class_1799 stack) {
		List<class_1799> shown = shown();
		for (int i = 0; screen() != null && i < Math.min(shown.size(), (screen().field_22790 / 18 - 2) * 4); i++) {
			if (shown.get(i).method_31574(stack.method_7909())) return new int[] {left(screen().field_22789) + i % 4 * 18 + 9, i / 4 * 18 + 27};
		}
		return null;
	}

	protected class_1799 underMouse() {
		class_310 mc = class_310.method_1551();
		int column = screen() == null ? -1 : Math.floorDiv((int) mc.field_1729.guiX() - left(screen().field_22789), 18);
		int row = Math.floorDiv((int) mc.field_1729.guiY(), 18) - 1;
		return column < 0 || column > 3 || row < 0 || row >= screen().field_22790 / 18 - 2 || row * 4 + column >= shown().size()
				? class_1799.field_8037 : shown().get(row * 4 + column);
	}
}
