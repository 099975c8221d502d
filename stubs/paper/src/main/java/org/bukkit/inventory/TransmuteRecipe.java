// Stand-in for Paper's TransmuteRecipe: an item turned into another by a material (dyeing a box).
package org.bukkit.inventory;

public record TransmuteRecipe(ItemStack getResult, RecipeChoice getInput, RecipeChoice getMaterial) implements Recipe {
}
