// Stand-in for Bukkit's SmokingRecipe: cooking in a smoker.
package org.bukkit.inventory;

public record SmokingRecipe(ItemStack getResult, RecipeChoice getInputChoice) implements CookingRecipe<SmokingRecipe> {
}
