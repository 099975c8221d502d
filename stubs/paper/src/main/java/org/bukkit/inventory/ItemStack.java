// Stand-in for Bukkit's ItemStack: an item, how many, and its meta (book pages, a box's contents...).
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.BundleMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.WritableBookMeta;
import org.jspecify.annotations.Nullable;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private @Nullable ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	public boolean isEmpty() {
		return type.isAir() || amount <= 0;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** Its meta, or a fresh one (kept only by setItemMeta); null for air. */
	public @Nullable ItemMeta getItemMeta() {
		// The stored meta itself comes back, so edits show without setItemMeta; Bukkit always
		// returns a copy.
		if (meta != null || type.isAir()) return meta;
		String path = type.getKey().getKey();
		return path.equals("writable_book") ? new WritableBookMeta() : path.equals("bundle") ? new BundleMeta()
				: path.endsWith("shulker_box") ? new BlockStateMeta(type) : new ItemMeta();
	}

	public void setItemMeta(@Nullable ItemMeta meta) {
		this.meta = meta;
	}

	public boolean isSimilar(ItemStack other) {
		return other.type == type && Objects.equals(meta, other.meta);
	}

	@Override
	public ItemStack clone() {
		try {
			// Shallow here: the clone shares its meta; Bukkit's clone copies the meta.
			return (ItemStack) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
