// Stand-in for Bukkit's FurnaceRecipe: cooking in a furnace.
package org.bukkit.inventory;

public record FurnaceRecipe(ItemStack getResult, RecipeChoice getInputChoice) implements CookingRecipe<FurnaceRecipe> {
}
