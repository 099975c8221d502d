// Stand-in for Bukkit's SmithingTransformRecipe: a template, a base and an addition at the smithing table.
package org.bukkit.inventory;

public record SmithingTransformRecipe(ItemStack getResult, RecipeChoice getTemplate, RecipeChoice getBase,
		RecipeChoice getAddition) implements Recipe {
}
