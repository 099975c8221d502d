// Stand-in for Bukkit's PlayerInventory: 36 storage slots (0-8 the hotbar), four armour slots and
// the off hand (40); every change to a slot is told to listeners as Paper does.
package org.bukkit.inventory;

import java.util.Arrays;

import io.papermc.paper.event.player.PlayerInventorySlotChangeEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.jspecify.annotations.Nullable;

public final class PlayerInventory extends Inventory {
	public static final int OFF_HAND = 40;

	private final Player player;
	private int held;

	public PlayerInventory(Player player) {
		super(InventoryType.PLAYER, player);
		this.player = player;
	}

	public ItemStack getItemInMainHand() {
		return orAir(getItem(held));
	}

	public ItemStack getItemInOffHand() {
		return orAir(getItem(OFF_HAND));
	}

	public @Nullable ItemStack[] getStorageContents() {
		return Arrays.copyOf(getContents(), 36);
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		held = slot;
	}

	@Override
	public void setItem(int slot, @Nullable ItemStack stack) {
		super.setItem(slot, stack);
		// Fires on every write, even one that leaves the slot unchanged; Paper fires only when a
		// slot's contents change.
		if (player.isOnline()) Bukkit.getPluginManager().callEvent(new PlayerInventorySlotChangeEvent(player));
	}

	@Override
	protected int storageSize() {
		return 36;
	}

	private static ItemStack orAir(@Nullable ItemStack stack) {
		return stack == null ? new ItemStack(Material.AIR) : stack;
	}
}
