// Stand-in for Bukkit's BlockStateMeta: a block item that carries its block's state, such as a
// shulker box with its contents.
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.jspecify.annotations.Nullable;

public class BlockStateMeta extends ItemMeta {
	private final Material type;
	private @Nullable BlockState state;

	public BlockStateMeta(Material type) {
		this.type = type;
	}

	public boolean hasBlockState() {
		return state != null;
	}

	public BlockState getBlockState() {
		return state != null ? state : BlockState.of(null, new BlockData(type, Map.of()));
	}

	public void setBlockState(BlockState state) {
		this.state = state;
	}
}
