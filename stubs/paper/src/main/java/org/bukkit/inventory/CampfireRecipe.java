// Stand-in for Bukkit's CampfireRecipe: cooking in a campfire.
package org.bukkit.inventory;

public record CampfireRecipe(ItemStack getResult, RecipeChoice getInputChoice) implements CookingRecipe<CampfireRecipe> {
}
