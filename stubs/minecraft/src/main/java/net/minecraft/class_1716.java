// Stand-in for Minecraft's Generic3x3ContainerScreenHandler (intermediary class_1716): dispensers and droppers.
package net.minecraft;

public class class_1716 extends class_1703 {
	public class_1716(class_1661 playerInventory, class_1263 inventory) {
		for (int slot = 0; slot < 9; slot++) {
			addSlot(new class_1735(inventory, slot, 62 + slot % 3 * 18, 17 + slot / 3 * 18));
		}
		addPlayerSlots(playerInventory, 8, 84);
	}
}
