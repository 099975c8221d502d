// Stand-in helper for JEI's overlays: stacks laid out in cells beside a container screen, found by the mouse.
package mezz.jei.api.runtime;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_465;

public abstract class ItemGrid {
    public static final int CELL = 18, COLUMNS = 4;

    /** The stacks shown, in order. */
    protected abstract List<class_1799> shown();

    /** Left edge of the grid on a screen of this width. */
    protected abstract int left(int width);

    /** The overlays show over container screens. */
    static class_437 screen() {
        return class_310.method_1551().field_1755 instanceof class_465<?> screen ? screen : null;
    }

    /** The middle of the cell of a shown stack (rows fit above the search field), or null. */
    public int[] cellOf(class_1799 stack) {
        class_437 screen = screen();
        List<class_1799> shown = shown();
        for (int i = 0; screen != null && i < shown.size() && i < (screen.field_22790 / CELL - 2) * COLUMNS; i++) {
            if (shown.get(i).method_31574(stack.method_7909())) return new int[] {left(screen.field_22789) + i % COLUMNS * CELL + 9, 27 + i / COLUMNS * CELL};
        }
        return null;
    }

    /** The shown stack whose cell holds the mouse, or the empty stack. */
    protected class_1799 underMouse() {
        class_437 screen = screen();
        if (screen == null) return class_1799.field_8037;
        class_310 mc = class_310.method_1551();
        int column = (int) Math.floor((mc.field_1729.guiX() - left(screen.field_22789)) / CELL);
        int row = (int) Math.floor(mc.field_1729.guiY() / CELL) - 1;
        int index = row * COLUMNS + column;
        return column < 0 || column >= COLUMNS || row < 0 || row >= screen.field_22790 / CELL - 2 || index >= shown().size()
                ? class_1799.field_8037 : shown().get(index);
    }
}
