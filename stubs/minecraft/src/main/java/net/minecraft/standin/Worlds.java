// Stand-in host part: the worlds the stand-in game joins and the console actions on the world, the player and items.
package net.minecraft.standin;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.*;

/**
 * Registers console actions on the Game that give, take, place and break items and blocks,
 * teleport the player, apply or clear effects, open screens, and join or leave worlds, each
 * turning its words into positions, items or stacks through the helpers here. Every action but
 * join and leave first checks that the client has a player and throws IllegalArgumentException
 * otherwise, as it does for unknown items, effects and block words. join disconnects from any
 * current world, then looks up a world and player in a map keyed by world name or server address,
 * so a later visit gets the same ones back. It makes the save folder only for a single-player
 * world and hands the player a filtered list of vanilla recipes before entering. Item specs are
 * parsed recursively with a shared cursor: ITEM[*COUNT], then an optional braced, comma-separated
 * list that becomes bundle contents when the item id ends in bundle and container contents
 * otherwise; a spec whose characters are not all read is rejected.
 */
final class Worlds {
	/** A world kept while the player is away: its blocks and the player in it. */
	private record Save(class_638 world, class_746 player) {
	}

	private final class_310 mc;
	private final Path runDir;
	private final Map<String, Save> saves = new HashMap<>();

	Worlds(class_310 mc, Path runDir) {
		this.mc = mc;
		this.runDir = runDir;
	}

	static void addActions() {
		Game.addAction("give", (game, args) -> insert(player(game).method_31548(), stack(args, 0)));
		Game.addAction("offhand", (game, args) -> player(game).setOffHand(stack(args, 0)));
		Game.addAction("cursor", (game, args) -> player(game).field_7512.setCursor(stack(args, 0)));
		Game.addAction("put", (game, args) -> {
			class_1263 storage = world(game).storage(pos(args));
			if (storage == null) throw new IllegalArgumentException("no storage at " + pos(args));
			insert(storage, stack(args, 3));
		});
		Game.addAction("take", (game, args) -> {
			int wanted = args.length > 1 ? (int) Game.number(args, 1) : Integer.MAX_VALUE;
			game.out().println("took " + player(game).method_31548().remove(item(args[0]), wanted) + " " + args[0]);
		});
		Game.addAction("place", (game, args) -> place(world(game), args));
		Game.addAction("break", (game, args) -> {
			List<String> drops = new ArrayList<>();
			for (class_1799 drop : world(game).breakBlock(pos(args))) drops.add(describe(drop));
			game.out().println("dropped " + String.join(", ", drops));
		});
		Game.addAction("use", (game, args) -> use(game.client(), player(game), pos(args)));
		Game.addAction("tp", (game, args) -> player(game).setPos(Game.number(args, 0), Game.number(args, 1), Game.number(args, 2)));
		Game.addAction("effect", (game, args) -> {
			class_746 player = player(game);
			if (args[0].equals("clear")) {
				List.copyOf(player.method_6026()).forEach(effect -> player.removeEffect(effect.method_5579().comp_349()));
				return;
			}
			var type = class_1291.byId(args[0].replace("minecraft:", ""));
			if (type == null) throw new IllegalArgumentException("unknown effect " + args[0]);
			int seconds = args.length > 1 ? (int) Game.number(args, 1) : 30;
			player.addEffect(new class_1293(type, seconds * 20, args.length > 2 ? (int) Game.number(args, 2) : 0, true));
		});
		Game.addAction("open", (game, args) -> open(game, player(game), args[0]));
		Game.addAction("leave", (game, args) -> game.client().disconnect());
		Game.addAction("join", (game, args) -> {
			if (args.length > 1 && args[0].equals("server")) game.worlds().join(null, args[1]);
			else game.worlds().join(args.length == 0 ? "New World" : String.join(" ", args), null);
		});
	}

	private static class_746 player(Game game) {
		if (game.client().field_1724 == null) throw new IllegalArgumentException("not in a world");
		return game.client().field_1724;
	}

	private static class_638 world(Game game) {
		player(game);
		return game.client().field_1687;
	}

	/** Joins a single-player world by name or a server by address; worlds and players are kept for a later visit. */
	void join(String world, String address) {
		if (mc.field_1687 != null) mc.disconnect();
		Save save = saves.computeIfAbsent(world != null ? "world " + world : "server " + address, key -> {
			class_638 fresh = new class_638(class_1937.field_25179);
			fresh.noRecipes = address != null;
			return new Save(fresh, new class_746(fresh, 0.5, 64, 0.5));
		});
		class_1132 server = null;
		if (world != null) {
			Path folder = runDir.resolve("saves").resolve(world);
			try {
				Files.createDirectories(folder);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			server = new class_1132(folder);
		}
		List<class_8786<?>> known = new ArrayList<>();
		for (class_8786<?> recipe : class_1863.vanilla().method_8126()) {
			if (!recipe.comp_1933().method_8118()) known.add(recipe);
		}
		save.player.method_3130().method_1401(known, save.world.method_30349());
		mc.joinWorld(save.world, save.player, server, address == null ? null : new class_642(address));
	}

	private static void open(Game game, class_746 player, String what) {
		class_310 mc = game.client();
		switch (what) {
			case "inventory" -> mc.method_1507(new class_490(player));
			case "crafting" -> {
				class_1714 menu = new class_1714(player.method_31548());
				player.openMenu(menu);
				mc.method_1507(new class_479(menu, class_2561.method_43471("container.crafting")));
			}
			case "creative" -> mc.method_1507(new class_481(player, mc.field_1687.method_45162()));
			case "recipebook" -> {
				if (!(mc.field_1755 instanceof class_518)) throw new IllegalArgumentException("the open screen has no recipe book");
				game.click(new String[] {"Recipe", "Book"});
			}
			default -> throw new IllegalArgumentException("open inventory|crafting|creative|recipebook");
		}
	}

	/** Right-click: the loader hears of it, then the block opens its menu unless something sits on its lid. */
	private static void use(class_310 mc, class_746 player, class_2338 pos) {
		mc.hooks().useBlock(player, mc.field_1687, class_1268.field_5808, new class_3965(pos));
		class_2680 state = mc.field_1687.method_8320(pos);
		class_2248 block = state.method_26204();
		class_2338 lid = block instanceof class_2480 ? pos.method_10093(state.method_11654(class_2741.FACING)) : pos.method_10093(class_2350.field_11036);
		boolean blocked = (block instanceof class_2281 || block instanceof class_2336 || block instanceof class_2480)
				&& mc.field_1687.method_8320(lid).method_26204() != class_2248.air();
		class_1703 menu = blocked ? null : block.createMenu(mc.field_1687, pos, player);
		if (menu == null) return;
		player.openMenu(menu);
		String path = class_7923.field_41178.method_10221(block.asItem()).method_12832();
		class_2561 title = class_2561.method_43471(path.endsWith("shulker_box") ? "container.shulkerBox"
				: path.equals("ender_chest") ? "container.enderchest"
				: path.endsWith("chest") ? menu instanceof class_1707 chest && chest.rows() == 6 ? "container.chestDouble" : "container.chest"
				: path.equals("crafting_table") ? "container.crafting" : "container." + path);
		mc.method_1507(menu instanceof class_1714 crafting ? new class_479(crafting, title)
				: new class_465<>(menu, title));
	}

	private static void place(class_638 world, String[] args) {
		class_1799 from = stack(args[0]);
		class_2248 block = class_2248.byId(class_7923.field_41178.method_10221(from.method_7909()));
		if (block == null || block == class_2248.air()) throw new IllegalArgumentException("not a block: " + args[0]);
		class_2680 state = block.method_9564();
		for (int i = 4; i < args.length; i++) {
			class_2350 facing = class_2350.byName(args[i]);
			if (facing != null) {
				for (class_2754<class_2350> property : List.of(class_2741.FACING, class_2741.HORIZONTAL_FACING, class_2741.HOPPER_FACING)) {
					if (state.has(property)) state = state.with(property, facing);
				}
			} else if (state.has(class_2741.CHEST_TYPE)) {
				class_2745 type = switch (args[i]) {
					case "single" -> class_2745.field_12569;
					case "left" -> class_2745.field_12574;
					case "right" -> class_2745.field_12571;
					default -> throw new IllegalArgumentException("chest type single|left|right: " + args[i]);
				};
				state = state.with(class_2741.CHEST_TYPE, type);
			}
		}
		world.place(pos(List.of(args).subList(1, args.length).toArray(new String[0])), state, from);
	}

	private static class_2338 pos(String[] args) {
		return new class_2338((int) Game.number(args, 0), (int) Game.number(args, 1), (int) Game.number(args, 2));
	}

	private static void insert(class_1263 inventory, class_1799 stack) {
		class_1799 rest = inventory.insert(stack);
		if (!rest.method_7960()) throw new IllegalArgumentException("no room for " + describe(rest));
	}

	private static String describe(class_1799 stack) {
		return class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947();
	}

	/** An item by id ("stone" or "minecraft:stone"). */
	static class_1792 item(String id) {
		class_2960 parsed = class_2960.method_12829(id.strip());
		class_1792 item = parsed == null ? null : class_7923.field_41178.method_17966(parsed).orElse(null);
		if (item == null) throw new IllegalArgumentException("unknown item " + id);
		return item;
	}

	/** The stack the words from this one on name: a SPEC, or an item and a count. */
	private static class_1799 stack(String[] args, int from) {
		List<String> words = List.of(args).subList(from, args.length);
		boolean counted = words.size() == 2 && words.get(1).matches("\\d+");
		return stack(counted ? words.get(0) + "*" + words.get(1) : String.join("", words));
	}

	/** A stack from ITEM[*COUNT][{SPEC,...}]: the braces fill a shulker box or a bundle. */
	static class_1799 stack(String spec) {
		int[] at = {0};
		class_1799 stack = stack(spec.replace(" ", ""), at);
		if (at[0] != spec.replace(" ", "").length()) throw new IllegalArgumentException("bad item: " + spec);
		return stack;
	}

	private static class_1799 stack(String spec, int[] at) {
		int start = at[0];
		while (at[0] < spec.length() && "*{},".indexOf(spec.charAt(at[0])) < 0) at[0]++;
		class_1792 item = item(spec.substring(start, at[0]));
		int count = 1;
		if (at[0] < spec.length() && spec.charAt(at[0]) == '*') {
			int digits = ++at[0];
			while (at[0] < spec.length() && Character.isDigit(spec.charAt(at[0]))) at[0]++;
			count = Integer.parseInt(spec.substring(digits, at[0]));
		}
		class_1799 stack = new class_1799(item, count);
		if (at[0] < spec.length() && spec.charAt(at[0]) == '{') {
			List<class_1799> contents = new ArrayList<>();
			do {
				at[0]++;
				contents.add(stack(spec, at));
			} while (at[0] < spec.length() && spec.charAt(at[0]) == ',');
			if (at[0] >= spec.length() || spec.charAt(at[0]) != '}') throw new IllegalArgumentException("missing } in " + spec);
			at[0]++;
			if (class_7923.field_41178.method_10221(item).method_12832().endsWith("bundle")) {
				stack.set(class_9334.field_49650, class_9276.of(contents));
			} else {
				stack.set(class_9334.field_49622, class_9288.of(contents));
			}
		}
		return stack;
	}
}
