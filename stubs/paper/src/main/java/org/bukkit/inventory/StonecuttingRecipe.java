// Stand-in for Bukkit's StonecuttingRecipe: one input cut into the result.
package org.bukkit.inventory;

public record StonecuttingRecipe(ItemStack getResult, RecipeChoice getInputChoice) implements Recipe {
}
