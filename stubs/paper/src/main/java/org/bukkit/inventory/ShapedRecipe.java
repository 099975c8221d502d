// Stand-in for Bukkit's ShapedRecipe: a crafting grid pattern and what each symbol stands for.
package org.bukkit.inventory;

import java.util.Map;

public record ShapedRecipe(ItemStack getResult, String[] getShape, Map<Character, RecipeChoice> getChoiceMap) implements Recipe {
}
