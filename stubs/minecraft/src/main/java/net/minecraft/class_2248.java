// Stand-in for Minecraft's Block (intermediary class_2248): a block type by id, with the size of its
// storage and the menu a right-click opens (barrels, hoppers, dispensers, droppers, the crafting table).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2248 {
	/** Opens a block's menu for a player. */
	public interface Menu {
		class_1703 open(class_1937 world, class_2338 pos, class_746 player);
	}

	private final class_2960 id;
	private final class_2680 defaultState;
	private final int inventorySize;
	private final Menu menu;

	protected class_2248(class_2960 id, Map<class_2769<?>, Object> defaults, int inventorySize, Menu menu) {
		this.id = id;
		this.defaultState = new class_2680(this, defaults);
		this.inventorySize = inventorySize;
		this.menu = menu;
	}

	/** The blocks the stand-in knows: its container blocks, and a plain block for every other item id. */
	private static final class All {
		static final Map<class_2960, class_2248> BLOCKS = new LinkedHashMap<>();

		static {
			add(new class_2281(id("chest")));
			add(new class_2281(id("trapped_chest")));
			add(new class_2336(id("ender_chest")));
			add(new class_2248(id("barrel"), Map.of(class_2741.FACING, class_2350.field_11043), 27,
					(world, pos, player) -> new class_1707(player.method_31548(), world.storage(pos), 3)));
			add(new class_2248(id("hopper"), Map.of(class_2741.HOPPER_FACING, class_2350.field_11033), 5,
					(world, pos, player) -> new class_1722(player.method_31548(), world.storage(pos))));
			for (String path : new String[] {"dispenser", "dropper"}) {
				add(new class_2248(id(path), Map.of(class_2741.FACING, class_2350.field_11043), 9,
						(world, pos, player) -> new class_1716(player.method_31548(), world.storage(pos))));
			}
			add(new class_2248(id("crafting_table"), Map.of(), 0, (world, pos, player) -> new class_1714(player.method_31548())));
			for (class_1792 item : class_7923.field_41178) {
				if (item.id().method_12832().endsWith("shulker_box")) {
					add(new class_2480(item.id()));
				}
			}
		}

		private static void add(class_2248 block) {
			BLOCKS.put(block.id, block);
		}
	}

	private static class_2960 id(String path) {
		return class_2960.method_60655("minecraft", path);
	}

	/** The block with this id; air and every item id of the registry name one. Null for others. */
	public static class_2248 byId(class_2960 id) {
		synchronized (All.BLOCKS) {
			return All.BLOCKS.computeIfAbsent(id, key ->
					class_7923.field_41178.get(key) != null ? new class_2248(key, Map.of(), 0, null) : null);
		}
	}

	public static class_2248 air() {
		return byId(id("air"));
	}

	/** getDefaultState */
	public class_2680 method_9564() {
		return defaultState;
	}

	/** The item of the same id (air when there is none). */
	public class_1792 asItem() {
		return class_7923.field_41178.method_17966(id).orElse(class_1802.field_8162);
	}

	public boolean hasBlockEntity() {
		return inventorySize > 0;
	}

	/** Slots of this block's storage; 0 when it stores nothing. */
	public int inventorySize() {
		return inventorySize;
	}

	/** The menu a right-click opens for this player, or null when the block opens none. */
	public class_1703 createMenu(class_1937 world, class_2338 pos, class_746 player) {
		return menu == null ? null : menu.open(world, pos, player);
	}

	/** Whether the broken block keeps its contents in its item (shulker boxes) rather than spilling them. */
	public boolean keepsContents() {
		return false;
	}

	@Override
	public String toString() {
		return id.toString();
	}
}
