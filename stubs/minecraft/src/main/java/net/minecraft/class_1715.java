// Stand-in for Minecraft's CraftingInventory (intermediary class_1715): a crafting grid, row by row.
package net.minecraft;

public class class_1715 extends class_1277 {
	public final int width, height;

	public class_1715(int width, int height) {
		super(width * height);
		this.width = width;
		this.height = height;
	}
}
