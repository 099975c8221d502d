// Stand-in for Minecraft's HopperScreenHandler (intermediary class_1722): a hopper's five slots.
package net.minecraft;

public class class_1722 extends class_1703 {
	public class_1722(class_1661 playerInventory, class_1263 inventory) {
		for (int slot = 0; slot < 5; slot++) {
			addSlot(new class_1735(inventory, slot, 44 + slot * 18, 20));
		}
		addPlayerSlots(playerInventory, 8, 51);
	}
}
