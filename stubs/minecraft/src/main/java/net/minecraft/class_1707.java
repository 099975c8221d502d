// Stand-in for Minecraft's GenericContainerScreenHandler (intermediary class_1707): chests, barrels and ender
// chests; rows of nine slots above the player's inventory.
package net.minecraft;

public class class_1707 extends class_1703 {
	private final int rows;

	public class_1707(class_1661 playerInventory, class_1263 inventory, int rows) {
		this.rows = rows;
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < 9; column++) {
				addSlot(new class_1735(inventory, row * 9 + column, 8 + column * 18, 18 + row * 18));
			}
		}
		addPlayerSlots(playerInventory, 8, 103 + (rows - 4) * 18);
	}

	public int rows() {
		return rows;
	}
}
