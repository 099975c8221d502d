// Stand-in for Minecraft's ShulkerBoxScreenHandler (intermediary class_1733): 27 slots that take no shulker box.
package net.minecraft;

public class class_1733 extends class_1703 {
	public class_1733(class_1661 playerInventory, class_1263 inventory) {
		for (int slot = 0; slot < 27; slot++) {
			addSlot(new class_1735(inventory, slot, 8 + slot % 9 * 18, 18 + slot / 9 * 18) {
				@Override
				public boolean canInsert(class_1799 stack) {
					return !(class_2248.byId(stack.method_7909().id()) instanceof class_2480);
				}
			});
		}
		addPlayerSlots(playerInventory, 8, 84);
	}
}
