// Stand-in for Minecraft's CraftingRecipe (intermediary class_3955): a recipe of the crafting grid.
package net.minecraft;

public abstract class class_3955 extends class_1860<class_1715> {
	protected class_3955(String type, class_1799 result) {
		super(type, result);
	}

	public abstract boolean matches(class_1715 grid);

	/** What the grid makes (it must match). */
	public class_1799 craft(class_1715 grid) {
		return result.method_7972();
	}
}
