// Stand-in for Minecraft's Slot (intermediary class_1735): one slot of a menu, showing one slot of an inventory.
package net.minecraft;

public class class_1735 {
	/** inventory */
	public final class_1263 field_7871;
	/** The slot's number in its inventory. */
	public final int index;
	/** Where the slot sits in its screen, from the screen's top left corner. */
	public final int x, y;
	/** The slot's number in its menu. */
	public int id;

	public class_1735(class_1263 inventory, int index, int x, int y) {
		this.field_7871 = inventory;
		this.index = index;
		this.x = x;
		this.y = y;
	}

	/** getStack */
	public class_1799 method_7677() {
		return field_7871.method_5438(index);
	}

	/** hasStack */
	public boolean method_7681() {
		return !method_7677().method_7960();
	}

	public void set(class_1799 stack) {
		field_7871.method_5447(index, stack);
	}

	public boolean canInsert(class_1799 stack) {
		return true;
	}
}
