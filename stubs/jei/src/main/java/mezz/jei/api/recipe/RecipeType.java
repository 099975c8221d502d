// Stand-in for JEI's RecipeType: a category's id, typed by its recipes.
package mezz.jei.api.recipe;

import net.minecraft.class_2960;

public record RecipeType<T>(class_2960 getUid) {
}
