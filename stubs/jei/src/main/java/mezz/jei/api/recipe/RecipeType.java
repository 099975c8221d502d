// Stand-in for JEI's RecipeType: a category's id and the class of its recipes.
package mezz.jei.api.recipe;

import net.minecraft.class_2960;

public record RecipeType<T>(class_2960 getUid, Class<? extends T> getRecipeClass) {
}
