// Stand-in for Bukkit's Block: one position in a world, whose state the world keeps.
package org.bukkit.block;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public record Block(World world, int x, int y, int z) {

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	/** The live state (a container's holds its contents); a plain one for air. Never a copy here. */
	public BlockState getState(boolean useSnapshot) {
		BlockState state = world.stateAt(x, y, z);
		return state != null ? state : BlockState.of(this, new BlockData(Material.AIR, Map.of()));
	}

	public void setBlockData(BlockData data) {
		setBlockData(data, true);
	}

	/** Block updates are not simulated, so physics or not places the same block. */
	public void setBlockData(BlockData data, boolean applyPhysics) {
		world.setBlock(x, y, z, data, false);
	}

	public void setType(Material type, boolean applyPhysics) {
		setBlockData(new BlockData(type, Map.of()), applyPhysics);
	}
}
