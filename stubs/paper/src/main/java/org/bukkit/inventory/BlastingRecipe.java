// Stand-in for Bukkit's BlastingRecipe: cooking in a blast furnace.
package org.bukkit.inventory;

public record BlastingRecipe(ItemStack getResult, RecipeChoice getInputChoice) implements CookingRecipe<BlastingRecipe> {
}
