// Stand-in for Bukkit's Chest block state: a chest, or one half of a double chest when its block
// data says type=left or type=right and the other half stands beside it.
package org.bukkit.block;

import java.util.List;

import org.bukkit.block.data.BlockData;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.jspecify.annotations.Nullable;

public class Chest extends Container {
	private static final List<String> AROUND = List.of("north", "east", "south", "west");

	public Chest(@Nullable Block block, BlockData data) {
		super(block, data, InventoryType.CHEST);
	}

	/** Both halves when this chest is half of a double chest, else its own slots. */
	@Override
	public Inventory getInventory() {
		Chest other = otherHalf();
		if (other == null) return getBlockInventory();
		boolean left = "left".equals(getBlockData().get("type"));
		return new DoubleChest(left ? this : other, left ? other : this).getInventory();
	}

	private @Nullable Chest otherHalf() {
		String type = getBlockData().get("type"), facing = getBlockData().get("facing");
		int at = AROUND.indexOf(facing == null ? "north" : facing);
		if (getBlock() == null || at < 0 || !("left".equals(type) || "right".equals(type))) return null;
		// A left half's partner is clockwise of where it faces, a right half's anticlockwise.
		int[] d = BlockData.step(AROUND.get((at + (type.equals("left") ? 1 : 3)) % 4));
		Block b = getBlock();
		return b.getWorld().stateAt(b.x() + d[0], b.y(), b.z() + d[2]) instanceof Chest c
				&& c.getBlockData().getMaterial() == getBlockData().getMaterial()
				&& AROUND.get(at).equals(c.getBlockData().get("facing"))
				&& (type.equals("left") ? "right" : "left").equals(c.getBlockData().get("type")) ? c : null;
	}
}
