// Stand-in for Bukkit's ShapelessRecipe: ingredients in any place of the crafting grid.
package org.bukkit.inventory;

import java.util.List;

public record ShapelessRecipe(ItemStack getResult, List<RecipeChoice> getChoiceList) implements Recipe {
}
