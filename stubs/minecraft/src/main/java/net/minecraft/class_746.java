// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the player's inventory, ender chest,
// open menu, position and status effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_746 {
	private final class_1661 inventory = new class_1661();
	private final class_1277 enderChest = new class_1277(27);
	/** playerScreenHandler: the inventory menu, open whenever no other is. */
	public final class_1723 field_7498 = new class_1723(inventory);
	/** currentScreenHandler */
	public class_1703 field_7512 = field_7498;
	private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
	private final class_299 recipeBook = new class_299();
	private double x, y, z;

	public class_746(class_1937 world, double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		world.players().add(this);
	}

	/** getInventory */
	public class_1661 method_31548() {
		return inventory;
	}

	/** getOffHandStack */
	public class_1799 method_6079() {
		return inventory.field_7544.getFirst();
	}

	public void setOffHand(class_1799 stack) {
		inventory.method_5447(40, stack);
	}

	/** getRecipeBook */
	public class_299 method_3130() {
		return recipeBook;
	}

	public class_1277 enderChest() {
		return enderChest;
	}

	/** getBlockPos: the block the player stands in. */
	public class_2338 method_24515() {
		return class_2338.ofFloored(x, y, z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** getStatusEffects */
	public Collection<class_1293> method_6026() {
		return Collections.unmodifiableCollection(effects.values());
	}

	/** Adds an effect, replacing one of the same type. */
	public void addEffect(class_1293 effect) {
		effects.put(effect.method_5579().comp_349(), effect);
	}

	public void removeEffect(class_1291 type) {
		effects.remove(type);
	}

	/** Opens a menu (closing the one open before). */
	public void openMenu(class_1703 menu) {
		if (field_7512 != field_7498) {
			closeMenu();
		}
		field_7512 = menu;
	}

	/** Closes the open menu: its cursor stack goes back to the inventory, and the inventory menu is current again. */
	public void closeMenu() {
		field_7512.onClosed(this);
		field_7512 = field_7498;
	}

	/** One game tick: status effects count down and run out. */
	public void tick() {
		for (class_1293 effect : new ArrayList<>(effects.values())) {
			if (!effect.tick()) {
				effects.remove(effect.method_5579().comp_349());
			}
		}
	}
}
