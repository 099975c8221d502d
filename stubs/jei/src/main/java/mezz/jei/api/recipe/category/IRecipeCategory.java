// Stand-in for JEI's IRecipeCategory: a kind of recipe, which lays out each recipe's slots.
package mezz.jei.api.recipe.category;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.*;
import net.minecraft.class_2561;

public interface IRecipeCategory<T> {

	RecipeType<T> getRecipeType();

	class_2561 getTitle();

	void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses);
}
