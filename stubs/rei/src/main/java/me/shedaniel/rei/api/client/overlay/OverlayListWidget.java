// Stand-in for REI's OverlayListWidget: entries in a grid of four columns beside a container screen, found by the mouse.
package me.shedaniel.rei.api.client.overlay;

import java.util.List;
import java.util.function.*;
import me.shedaniel.rei.api.common.entry.EntryStack;
import net.minecraft.*;

/** left gives the grid's left edge for the screen's width; rows fit above the search field. */
public record OverlayListWidget(Supplier<List<EntryStack<?>>> entries, IntUnaryOperator left) {
	public static final int CELL = 18;

	private List<EntryStack<?>> shown(class_437 screen) {
		List<EntryStack<?>> all = entries.get();
		return all.subList(0, Math.min(all.size(), (screen.field_22790 / CELL - 2) * 4));
	}

	/** The middle of the cell of a shown entry, or null. */
	public int[] cellOf(EntryStack<?> stack) {
		class_437 screen = class_310.method_1551().field_1755;
		List<EntryStack<?>> shown = shown(screen);
		for (int i = 0; i < shown.size(); i++) {
			if (shown.get(i).matches(stack)) return new int[] {left.applyAsInt(screen.field_22789) + i % 4 * CELL + 9, 27 + i / 4 * CELL};
		}
		return null;
	}

	/** The entry whose cell holds the mouse, or the empty stack. */
	public EntryStack<?> getFocusedStack() {
		class_310 mc = class_310.method_1551();
		List<EntryStack<?>> shown = shown(mc.field_1755);
		int column = (int) Math.floor((mc.field_1729.guiX() - left.applyAsInt(mc.field_1755.field_22789)) / CELL);
		int index = ((int) Math.floor(mc.field_1729.guiY() / CELL) - 1) * 4 + column;
		return column < 0 || column >= 4 || index < 0 || index >= shown.size() ? EntryStack.empty() : shown.get(index);
	}
}
