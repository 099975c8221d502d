// Stand-in for Bukkit's World: blocks, items lying about, chunks loaded (near a player or forced), and
// the game's ticking of hoppers and pick-ups.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Container;
import org.bukkit.block.Hopper;
import org.bukkit.block.ShulkerBox;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.jspecify.annotations.Nullable;

public final class World {
	/** Chunks this near a player's chunk are loaded. */
	private static final int VIEW = 10;

	private final UUID uid;
	private final Map<List<Integer>, BlockState> blocks = new HashMap<>();
	private final List<Item> items = new ArrayList<>();
	private final Set<List<Integer>> forced = new HashSet<>();

	public World(String name) {
		// The UID is derived from the name, so one name always gives one UID, while Bukkit keeps a
		// stored one.
		uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUID() {
		return uid;
	}

	public Location getSpawnLocation() {
		// This is a fixed point, while Bukkit returns the world's set spawn.
		return new Location(this, 0.5, 64, 0.5);
	}

	public int getMaxHeight() {
		// This is fixed whatever the dimension, unlike Bukkit.
		return 320;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public boolean isChunkLoaded(int cx, int cz) {
		if (isChunkForceLoaded(cx, cz)) return true;
		for (Player p : Bukkit.getOnlinePlayers()) {
			Location l = p.getLocation();
			if (l.getWorld() == this && Math.abs((l.getBlockX() >> 4) - cx) <= VIEW
					&& Math.abs((l.getBlockZ() >> 4) - cz) <= VIEW) return true;
		}
		return false;
	}

	public boolean isChunkForceLoaded(int cx, int cz) {
		return forced.contains(List.of(cx, cz));
	}

	public void setChunkForceLoaded(int cx, int cz, boolean on) {
		if (on) forced.add(List.of(cx, cz));
		else forced.remove(List.of(cx, cz));
	}

	public <T> Collection<T> getEntitiesByClass(Class<T> type) {
		// Only dropped items are kept here, so any other class gives an empty list.
		return items.stream().filter(type::isInstance).map(type::cast).toList();
	}

	public Item dropItem(Location at, ItemStack stack) {
		Item item = new Item(this, at, stack);
		items.add(item);
		return item;
	}

	public void remove(Item item) {
		items.remove(item);
	}

	/** The state of the block at a position; null for air. */
	public @Nullable BlockState stateAt(int x, int y, int z) {
		return blocks.get(List.of(x, y, z));
	}

	/** A container's contents fall out (a shulker box keeps them); with destroy, the old block drops too. */
	public void setBlock(int x, int y, int z, BlockData data, boolean destroy) {
		BlockState old = blocks.remove(List.of(x, y, z));
		Location centre = new Location(this, x + 0.5, y + 0.5, z + 0.5);
		if (old instanceof Container c && !(old instanceof ShulkerBox)) {
			for (ItemStack s : c.getBlockInventory().getContents()) if (s != null) dropItem(centre, s);
		}
		if (old != null && destroy) {
			ItemStack self = new ItemStack(old.getBlockData().getMaterial());
			if (old instanceof ShulkerBox && self.getItemMeta() instanceof BlockStateMeta meta) {
				meta.setBlockState(old);
				self.setItemMeta(meta);
			}
			dropItem(centre, self);
		}
		if (!data.getMaterial().isAir()) blocks.put(List.of(x, y, z), BlockState.of(new Block(this, x, y, z), data));
	}

	/** Hoppers in loaded chunks pass an item on every 8 ticks; players pick up items in reach. */
	public void tick(long tick) {
		if (tick % 8 == 0) {
			for (BlockState s : List.copyOf(blocks.values())) {
				if (s instanceof Hopper h && isChunkLoaded(h.getBlock().x() >> 4, h.getBlock().z() >> 4)) h.push();
			}
		}
		for (Item item : List.copyOf(items)) {
			item.setTicksLived(item.getTicksLived() + 1);
			for (Player p : Bukkit.getOnlinePlayers()) {
				Location l = p.getLocation(), at = item.getLocation();
				double dy = at.y() - l.y();
				if (item.getTicksLived() < 10 || l.getWorld() != this || Math.abs(at.x() - l.x()) > 1.3
						|| Math.abs(at.z() - l.z()) > 1.3 || dy < -0.5 || dy > 2.3) continue;
				Map<Integer, ItemStack> left = p.getInventory().addItem(item.getItemStack());
				if (left.isEmpty()) remove(item);
				else item.setItemStack(left.get(0));
				break;
			}
		}
	}
}
