// Stand-in for REI's OverlayListWidget: entries in a grid beside a container screen, found by the mouse.
package me.shedaniel.rei.api.client.overlay;

import java.util.List;
import java.util.function.IntUnaryOperator;
import java.util.function.Supplier;

import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.class_310;
import net.minecraft.class_437;

public final class OverlayListWidget {
    public static final int CELL = 18, COLUMNS = 4;
    private final Supplier<List<EntryStack<?>>> entries;
    private final IntUnaryOperator left;

    /** Laid out in COLUMNS from the left edge that left gives for the screen's width. */
    public OverlayListWidget(Supplier<List<EntryStack<?>>> entries, IntUnaryOperator left) {
        this.entries = entries;
        this.left = left;
    }

    private static class_437 screen() {
        return class_310.method_1551().field_1755;
    }

    private int left() {
        return left.applyAsInt(screen().field_22789);
    }

    /** Entries that fit between the top cell and the search field at the bottom. */
    private List<EntryStack<?>> shown() {
        List<EntryStack<?>> all = entries.get();
        return all.subList(0, Math.min(all.size(), Math.max(0, (screen().field_22790 - 2 * CELL) / CELL) * COLUMNS));
    }

    /** Top-left corner of the cell of a shown entry, or null. */
    public int[] cellOf(EntryStack<?> stack) {
        List<EntryStack<?>> shown = shown();
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).matches(stack)) return new int[] {left() + i % COLUMNS * CELL, CELL + i / COLUMNS * CELL};
        }
        return null;
    }

    /** The entry whose cell holds the mouse, or the empty stack. */
    public EntryStack<?> getFocusedStack() {
        class_310 mc = class_310.method_1551();
        int column = (int) Math.floor((mc.field_1729.guiX() - left()) / CELL);
        int row = (int) Math.floor((mc.field_1729.guiY() - CELL) / CELL);
        List<EntryStack<?>> shown = shown();
        int index = row * COLUMNS + column;
        return column < 0 || column >= COLUMNS || row < 0 || index >= shown.size() ? EntryStack.empty() : shown.get(index);
    }
}
