// Stand-in for JEI's IRecipeSlotsView.
package mezz.jei.api.gui.ingredient;

import java.util.List;
import mezz.jei.api.recipe.RecipeIngredientRole;

public record IRecipeSlotsView(List<IRecipeSlotView> slots) {

	public List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role) {
		return slots.stream().filter(slot -> slot.getRole() == role).toList();
	}
}
