// Stand-in for Minecraft's World (intermediary class_1937): one dimension's block states and block
// entities, its time, its enabled features, and which chunks are loaded around its players.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class class_1937 {
	/** OVERWORLD */
	public static final class_5321<class_1937> field_25179 = dimension("overworld");
	/** Chunks within this many chunks of a player are loaded. */
	private static final int VIEW_DISTANCE = 8;

	private final class_5321<class_1937> key;
	private final boolean client;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
	private final List<class_746> players = new ArrayList<>();
	private final class_5455 registries = new class_5455();
	private long time;
	private final class_7699 features = class_7699.VANILLA;
	public boolean noRecipes;

	public class_1937(class_5321<class_1937> key, boolean client) {
		this.key = key;
		this.client = client;
	}

	public static class_5321<class_1937> dimension(String path) {
		return class_5321.of(class_7924.DIMENSION, class_2960.method_60655("minecraft", path));
	}

	/** isClient */
	public boolean method_8608() {
		return client;
	}

	/** getTime: ticks since the world began. */
	public long method_8510() {
		return time;
	}

	public void tick() {
		time++;
	}

	/** getRegistryKey: the dimension. */
	public class_5321<class_1937> method_27983() {
		return key;
	}

	/** getRegistryManager */
	public class_5455 method_30349() {
		return registries;
	}

	/** getRecipeManager: none where a server sent no recipe list (the recipe book still knows its recipes). */
	public class_1863 method_8433() {
		return noRecipes ? new class_1863() : class_1863.vanilla();
	}

	/** getEnabledFeatures */
	public class_7699 method_45162() {
		return features;
	}

	public List<class_746> players() {
		return players;
	}

	/** Whether the chunk holding this position is loaded: near a player, or any chunk while no player is here. */
	public boolean method_8477(class_2338 pos) {
		return players.isEmpty() || players.stream().map(class_746::method_24515).anyMatch(at ->
				Math.abs((at.method_10263() >> 4) - (pos.method_10263() >> 4)) <= VIEW_DISTANCE
						&& Math.abs((at.method_10260() >> 4) - (pos.method_10260() >> 4)) <= VIEW_DISTANCE);
	}

	/** getBlockState: air in an unloaded chunk. */
	public class_2680 method_8320(class_2338 pos) {
		class_2680 state = method_8477(pos) ? blocks.get(pos) : null;
		return state != null ? state : class_2248.air().method_9564();
	}

	/** getBlockEntity: null in an unloaded chunk or where the block has none. */
	public class_2586 method_8321(class_2338 pos) {
		return method_8477(pos) ? blockEntities.get(pos) : null;
	}

	/** NeoForge's block capability lookup: the capability's view of the block entity here, or null. */
	public <T, C> T getCapability(BiFunction<? super class_2586, C, ? extends T> capability, class_2338 pos, C context) {
		class_2586 blockEntity = method_8321(pos);
		return blockEntity == null ? null : capability.apply(blockEntity, context);
	}

	/** Sets a block; another block replaces the block entity (by a new, empty one when it has one). */
	public void setBlockState(class_2338 pos, class_2680 state) {
		class_2248 block = state.method_26204();
		class_2680 old = block == class_2248.air() ? blocks.remove(pos) : blocks.put(pos, state);
		if (old == null || old.method_26204() != block) {
			blockEntities.remove(pos);
			if (block.hasBlockEntity()) {
				blockEntities.put(pos, new class_2586(this, pos, block.inventorySize()));
			}
		}
	}

	/** Places a block from an item stack: a shulker box item's contents go into the placed box. */
	public void place(class_2338 pos, class_2680 state, class_1799 from) {
		setBlockState(pos, state);
		class_9288 contents = from.method_57824(class_9334.field_49622);
		class_1263 inventory = blockEntities.containsKey(pos) ? blockEntities.get(pos).inventory() : null;
		if (contents != null && inventory != null) {
			List<class_1799> stacks = contents.stacks();
			for (int slot = 0; slot < Math.min(stacks.size(), inventory.method_5439()); slot++) {
				inventory.method_5447(slot, stacks.get(slot));
			}
		}
	}

	/**
	 * Breaks a block and returns its drops: its item (holding the contents for a shulker box), and the
	 * contents of other blocks. The other half of a double chest becomes a single chest.
	 */
	public List<class_1799> breakBlock(class_2338 pos) {
		class_2680 state = method_8320(pos);
		class_2248 block = state.method_26204();
		List<class_1799> drops = new ArrayList<>();
		if (block == class_2248.air()) {
			return drops;
		}
		class_1263 inventory = blockEntities.containsKey(pos) ? blockEntities.get(pos).inventory() : null;
		drops.add(new class_1799(block.asItem()));
		if (inventory != null && block.keepsContents()) {
			if (inventory.stacks().stream().anyMatch(s -> !s.method_7960())) {
				drops.getFirst().set(class_9334.field_49622, class_9288.of(inventory.stacks()));
			}
		} else if (inventory != null) {
			inventory.stacks().stream().filter(s -> !s.method_7960()).forEach(drops::add);
		}
		class_2338 other = otherHalf(pos);
		if (other != null) {
			setBlockState(other, method_8320(other).with(class_2741.CHEST_TYPE, class_2745.field_12569));
		}
		setBlockState(pos, class_2248.air().method_9564());
		return drops;
	}

	/** The other half of the double chest at pos, or null when there is none. */
	private class_2338 otherHalf(class_2338 pos) {
		class_2680 state = method_8320(pos);
		if (!(state.method_26204() instanceof class_2281) || state.method_11654(class_2741.CHEST_TYPE) == class_2745.field_12569) {
			return null;
		}
		class_2338 other = pos.method_10093(class_2281.method_9758(state));
		class_2680 otherState = method_8320(other);
		return otherState.method_26204() == state.method_26204()
				&& otherState.method_11654(class_2741.CHEST_TYPE) == state.method_11654(class_2741.CHEST_TYPE).opposite()
				&& otherState.method_11654(class_2741.HORIZONTAL_FACING) == state.method_11654(class_2741.HORIZONTAL_FACING)
				? other : null;
	}

	/**
	 * The storage at a position as hoppers and item transfer see it: a double chest's two halves as one
	 * (the right half first), null where nothing is stored.
	 */
	public class_1263 storage(class_2338 pos) {
		class_2586 blockEntity = method_8321(pos);
		if (blockEntity == null || blockEntity.inventory() == null) {
			return null;
		}
		class_2338 other = otherHalf(pos);
		if (other == null) {
			return blockEntity.inventory();
		}
		class_1263 otherInventory = blockEntities.get(other).inventory();
		return method_8320(pos).method_11654(class_2741.CHEST_TYPE) == class_2745.field_12571
				? new class_1258(blockEntity.inventory(), otherInventory) : new class_1258(otherInventory, blockEntity.inventory());
	}
}
