// Stand-in for REI's recipe view screen: per display found a row of cells of 18 (inputs, then outputs), under a
// title row where the category changes.
package me.shedaniel.rei.impl.client.gui;

import java.util.*;
import me.shedaniel.math.Point;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.impl.display.DisplaySpec;
import net.minecraft.*;

/**
 * Unlike REI's recipe screens, which page displays under category tabs, this stub draws every
 * display at once as fixed rows of 18-pixel cells, with no tabs, pages or scrolling.
 */
public final class ViewScreen extends class_437 {
	private final class_437 parent;
	private final List<class_2561> titles = new ArrayList<>();
	private final List<List<EntryStack<?>>> rows = new ArrayList<>();

	public ViewScreen(class_437 parent, List<DisplaySpec> specs) {
		super(class_2561.method_43470("Recipes"));
		this.parent = parent;
		CategoryIdentifier<?> category = null;
		for (DisplaySpec spec : specs) {
			Display display = spec.provideInternalDisplay();
			if (!display.getCategoryIdentifier().equals(category)) {
				titles.add(CategoryRegistry.getInstance().get(category = display.getCategoryIdentifier()).getCategory().getTitle());
				rows.add(List.of());
			}
			titles.add(null);
			rows.add(java.util.stream.Stream.concat(display.getInputEntries().stream(), display.getOutputEntries().stream())
					.map(slot -> slot.stream().findFirst().orElse(EntryStack.empty())).<EntryStack<?>>map(stack -> stack).toList());
		}
	}

	/** The entry drawn under a point, or null. */
	public EntryStack<?> stackAt(Point point) {
		int row = Math.floorDiv(point.y, 18) - 1, column = Math.floorDiv(point.x, 18) - 1;
		return row >= 0 && row < rows.size() && column >= 0 && column < rows.get(row).size() ? rows.get(row).get(column) : null;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (int row = 0; row < rows.size(); row++) {
			if (titles.get(row) != null) context.method_51439(field_22793, titles.get(row), 18, row * 18 + 23, -1, false);
			for (int column = 0; column < rows.get(row).size(); column++) {
				if (rows.get(row).get(column).getValue() instanceof class_1799 stack) context.method_51427(stack, column * 18 + 19, row * 18 + 19);
			}
		}
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parent);
	}
}
