// Stand-in for Minecraft's RecipeEntry (intermediary class_8786): the holder of a recipe.
package net.minecraft;

public record class_8786<T extends class_1860<?>>(T comp_1933) {
}
