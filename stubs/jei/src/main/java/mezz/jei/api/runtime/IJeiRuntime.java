// Stand-in for JEI's IJeiRuntime: what JEI hands its plugins while a world is joined.
package mezz.jei.api.runtime;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IRecipeManager;

public record IJeiRuntime(IIngredientListOverlay getIngredientListOverlay, IBookmarkOverlay getBookmarkOverlay,
						  IRecipesGui getRecipesGui, IJeiHelpers getJeiHelpers, IRecipeManager getRecipeManager) {
}
