// Stand-in for Minecraft's PlayerScreenHandler (intermediary class_1723): the inventory menu with its 2x2
// grid: slot 0 the result, 1-4 the grid, 5-8 armor, 9-35 main, 36-44 hotbar, 45 off hand.
package net.minecraft;

public class class_1723 extends class_1729 {
	public class_1723(class_1661 playerInventory) {
		super(2, 2);
		addGridSlots(154, 28, 98, 18);
		for (int slot = 0; slot < 4; slot++) {
			addSlot(new class_1735(playerInventory, 39 - slot, 8, 8 + slot * 18));
		}
		addPlayerSlots(playerInventory, 8, 84);
		addSlot(new class_1735(playerInventory, 40, 77, 62));
	}
}
