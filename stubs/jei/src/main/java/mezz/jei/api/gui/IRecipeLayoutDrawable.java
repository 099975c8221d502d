// Stand-in for JEI's IRecipeLayoutDrawable: a recipe laid out by its category.
package mezz.jei.api.gui;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;

public record IRecipeLayoutDrawable<T>(IRecipeSlotsView getRecipeSlotsView) {
}
