// Stand-in for REI's recipe view screen: the displays a search found, under their category titles.
package me.shedaniel.rei.impl.client.gui;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.impl.display.DisplaySpec;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ViewScreen extends class_437 {
    private static final int CELL = 18;

    private record Cell(int x, int y, EntryStack<?> stack) {}
    private record Line(int y, class_2561 text) {}

    private final class_437 parent;
    private final List<Cell> cells = new ArrayList<>();
    private final List<Line> lines = new ArrayList<>();

    /** A title row for each category, then a row for each display: its inputs, then its outputs. */
    public ViewScreen(class_437 parent, List<DisplaySpec> specs) {
        super(class_2561.method_43470("Recipes"));
        this.parent = parent;
        CategoryIdentifier<?> category = null;
        int y = 8;
        for (DisplaySpec spec : specs) {
            Display display = spec.provideInternalDisplay();
            if (!display.getCategoryIdentifier().equals(category)) {
                category = display.getCategoryIdentifier();
                lines.add(new Line(y, CategoryRegistry.getInstance().get(category).getCategory().getTitle()));
                y += CELL;
            }
            List<EntryIngredient> slots = new ArrayList<>(display.getInputEntries());
            slots.addAll(display.getOutputEntries());
            for (int i = 0; i < slots.size(); i++) {
                if (!slots.get(i).isEmpty()) cells.add(new Cell(8 + i * CELL, y, slots.get(i).getFirst()));
            }
            y += CELL + 2;
        }
    }

    /** The entry drawn under a point, or null. */
    public EntryStack<?> stackAt(Point point) {
        return cells.stream().filter(cell -> point.x >= cell.x && point.x < cell.x + CELL && point.y >= cell.y && point.y < cell.y + CELL)
                .map(Cell::stack).findFirst().orElse(null);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (Line line : lines) context.method_51439(field_22793, line.text, 8, line.y, 0xFFFFFFFF, false);
        for (Cell cell : cells) {
            if (cell.stack.getValue() instanceof class_1799 stack) context.method_51427(stack, cell.x, cell.y);
        }
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
