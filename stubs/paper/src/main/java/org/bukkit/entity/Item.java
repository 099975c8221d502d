// Stand-in for Bukkit's Item: an item stack lying in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public final class Item {
	private final World world;
	private final Location location;
	private ItemStack stack;
	private int ticksLived;

	public Item(World world, Location location, ItemStack stack) {
		this.world = world;
		this.location = location;
		this.stack = stack;
	}

	public Location getLocation() {
		return location;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public void setItemStack(ItemStack stack) {
		this.stack = stack;
	}

	public int getTicksLived() {
		return ticksLived;
	}

	public void setTicksLived(int ticks) {
		// Any value is kept here; Bukkit rejects ticks below one.
		ticksLived = ticks;
	}

	public void remove() {
		world.remove(this);
	}
}
