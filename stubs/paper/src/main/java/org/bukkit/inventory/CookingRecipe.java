// Stand-in for Bukkit's CookingRecipe: one input cooked into the result.
package org.bukkit.inventory;

public interface CookingRecipe<T extends CookingRecipe<T>> extends Recipe {
	RecipeChoice getInputChoice();
}
