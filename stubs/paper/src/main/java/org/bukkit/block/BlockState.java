// Stand-in for Bukkit's BlockState: the block data at a position; the container kinds hold contents.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.jspecify.annotations.Nullable;

public class BlockState {
	private final @Nullable Block block;
	private final BlockData data;

	protected BlockState(@Nullable Block block, BlockData data) {
		this.block = block;
		this.data = data;
	}

	/** The state a block of this kind gets; the block is null for one held in an item. */
	public static BlockState of(@Nullable Block block, BlockData data) {
		String path = data.getMaterial().getKey().getKey();
		return switch (path) {
			case "chest", "trapped_chest" -> new Chest(block, data);
			case "barrel" -> new Barrel(block, data);
			case "hopper" -> new Hopper(block, data);
			case "dispenser" -> new Dispenser(block, data);
			case "dropper" -> new Dropper(block, data);
			default -> path.endsWith("shulker_box") ? new ShulkerBox(block, data)
					: path.endsWith("_shelf") ? new Shelf(block, data) : new BlockState(block, data);
		};
	}

	public Block getBlock() {
		return block;
	}

	public BlockData getBlockData() {
		return data;
	}
}
