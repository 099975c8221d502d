// Stand-in for Bukkit's Inventory: numbered slots of item stacks, of a kind, kept by a holder.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;
import org.jspecify.annotations.Nullable;

public class Inventory {
	private final InventoryType type;
	private final @Nullable InventoryHolder holder;
	private final @Nullable ItemStack[] slots;

	public Inventory(InventoryType type, @Nullable InventoryHolder holder) {
		this(type, holder, type.getDefaultSize());
	}

	protected Inventory(InventoryType type, @Nullable InventoryHolder holder, int size) {
		this.type = type;
		this.holder = holder;
		this.slots = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	public @Nullable InventoryHolder getHolder(boolean useSnapshot) {
		// The useSnapshot flag is ignored here; in Paper, false skips copying a block holder's
		// state.
		return holder;
	}

	public int getSize() {
		return slots.length;
	}

	public @Nullable ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, @Nullable ItemStack stack) {
		// Keeps the given stack itself, so later edits to it show in the slot; Bukkit stores a
		// copy.
		slots[slot] = stack == null || stack.isEmpty() ? null : stack;
	}

	public @Nullable ItemStack[] getContents() {
		ItemStack[] out = new ItemStack[getSize()];
		for (int i = 0; i < out.length; i++) out[i] = getItem(i);
		return out;
	}

	/** Tops up like stacks, then fills empty slots; returns what did not fit, by argument. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int a = 0; a < stacks.length; a++) {
			ItemStack add = stacks[a];
			int n = add.getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < storageSize() && n > 0; i++) {
					ItemStack s = getItem(i);
					if (pass == 0 ? s == null || !s.isSimilar(add) : s != null) continue;
					int have = s == null ? 0 : s.getAmount(), put = Math.min(n, add.getMaxStackSize() - have);
					if (put <= 0) continue;
					ItemStack t = add.clone();
					t.setAmount(have + put);
					setItem(i, t);
					n -= put;
				}
			}
			if (n > 0) {
				ItemStack rest = add.clone();
				rest.setAmount(n);
				left.put(a, rest);
			}
		}
		return left;
	}

	/** The slots that addItem fills. */
	protected int storageSize() {
		return getSize();
	}
}
