// Stand-in for JEI's IRecipeLayoutBuilder: a category adds a recipe's slots here.
package mezz.jei.api.gui.builder;

import java.util.*;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.recipe.*;
import net.minecraft.*;

public record IRecipeLayoutBuilder(IFocusGroup focuses, List<IRecipeSlotView> slots) {

	public void addSlot(RecipeIngredientRole role, class_1799 stack) {
		slots.add(new IRecipeSlotView(role, List.of(stack), Optional.empty()));
	}

	/** A slot taking count of any item of the tag; in the focused role the focused item comes first. */
	public void addTag(RecipeIngredientRole role, class_6862<class_1792> tag, int count) {
		List<class_1799> stacks = new ArrayList<>();
		class_7923.field_41178.method_40266(tag).map(class_6885::method_40239)
				.ifPresent(items -> items.forEach(item -> stacks.add(new class_1799(item.comp_349(), count))));
		stacks.sort(Comparator.comparing(stack -> !focuses.has(role, stack)));
		slots.add(new IRecipeSlotView(role, stacks, Optional.of(tag)));
	}
}
