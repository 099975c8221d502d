// Stand-in for JEI's IIngredientListOverlay: every item at the right edge, filtered by the search field under it.
package mezz.jei.api.runtime;

import java.util.*;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.*;

public final class IIngredientListOverlay extends ItemGrid {
	private final List<class_1799> ingredients;
	private String filter = "";
	private boolean focused;

	public IIngredientListOverlay(List<class_1799> ingredients) {
		this.ingredients = ingredients;
	}

	@Override
	protected List<class_1799> shown() {
		return ingredients.stream().filter(stack -> stack.method_7964().getString().toLowerCase(Locale.ROOT).contains(filter)).toList();
	}

	@Override
	protected int left(int width) {
		return width - 72;
	}

	public <T> T getIngredientUnderMouse(IIngredientType<T> type) {
		return type.cast(underMouse());
	}

	public boolean hasKeyboardFocus() {
		return focused && screen() != null;
	}

	/** A click where the mouse is focuses the search field (the bottom row under the list), elsewhere unfocuses it. */
	public void click() {
		class_310 mc = class_310.method_1551();
		focused = screen() != null && mc.field_1729.guiX() >= left(screen().field_22789) && mc.field_1729.guiY() >= screen().field_22790 - 18;
	}

	/** Typing goes to the search field while it has the keyboard; returns the filter. */
	public String type(String text) {
		if (hasKeyboardFocus()) filter += text.toLowerCase(Locale.ROOT);
		return filter;
	}
}
