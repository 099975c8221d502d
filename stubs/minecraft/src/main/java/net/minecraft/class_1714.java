// Stand-in for Minecraft's CraftingScreenHandler (intermediary class_1714): the crafting table's 3x3 grid.
package net.minecraft;

public class class_1714 extends class_1729 {
	public class_1714(class_1661 playerInventory) {
		super(3, 3);
		addGridSlots(124, 35, 30, 17);
		addPlayerSlots(playerInventory, 8, 84);
	}
}
