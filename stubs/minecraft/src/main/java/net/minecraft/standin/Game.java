// Stand-in host part: the stand-in Minecraft's game loop and its console of user actions.
package net.minecraft.standin;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.*;

/**
 * The game: {@link #start} makes the client, reads the language and the key mappings and joins a single-player
 * world; then each line is one user action (a thin call of the stand-in's input methods), after which a frame is
 * drawn and what changed is printed: {@code screen <class> "<title>"}, {@code sound <id> ...},
 * {@code toast "<title>" "<text>"}, {@code clipboard "<text>"}. Points are GUI (scaled) pixels. Words, with examples:
 * <pre>
 * key [shift+|ctrl+|alt+]KEY     a key (GLFW name) down and up; with no screen open a tick follows: key shift+Z
 * type TEXT                      characters to the focused element: type oak planks
 * click [shift+|ctrl+]LABEL [#N] the N-th widget labelled so (exactly, else starting so, else holding it), or a
 *                                menu's slot: click shift++ #2, click slot 3
 * clickat X Y [right]            click at a point: clickat 100 40
 * scroll up|down|AMOUNT [X Y]    the wheel, where the pointer is: scroll down
 * hover X Y|slot N|recipe ITEM|LABEL   move the pointer: hover recipe stick
 * clipboard [TEXT]               set it (\n, \t escapes) or print it: clipboard 3 oak planks\n2 stick
 * tick [N]                       N client ticks of 50 ms: tick 10
 * give|offhand|cursor SPEC       items to the inventory, off hand, cursor: give shulker_box{bundle{stone*5},dirt*64}
 *                                (SPEC = ITEM[*COUNT][{SPEC,...}], or ITEM COUNT)
 * put X Y Z SPEC                 items into a container block: put 0 64 2 oak_log*20
 * take ITEM [N]                  items out of the inventory: take stone 5
 * place BLOCK X Y Z [FACING] [single|left|right]   place chest 0 64 2 north left
 * break X Y Z                    break 0 64 2
 * use X Y Z                      right-click a block (use-block hook, then its screen): use 0 64 2
 * tp X Y Z                       move the player: tp 100 64 0
 * close                          close the open screen: close
 * open inventory|crafting|creative|recipebook   (recipebook toggles it in the open screen): open crafting
 * bind MAPPING KEY|none          as the controls screen does: bind key.pocket_list.toggle_hud H
 * keys                           list the key mappings: keys
 * effect ID [SECONDS] [AMPLIFIER]|clear   effect speed 30
 * debug                          toggle the debug HUD (as F3): debug
 * leave | join [WORLD] | join server ADDRESS   join server example.org (a server sends no recipe list)
 * window WIDTH HEIGHT [SCALE]    window 854 480 2
 * print                          what the HUD, the screen and the toasts draw, one thing a line; the clipboard
 * quit                           ends run()
 * </pre>
 * Other stand-ins add words with {@link #addAction}; an action gets the words after its word, split at spaces.
 */
public final class Game {
	private static final Map<String, BiConsumer<Game, String[]>> ACTIONS = new LinkedHashMap<>();

	private final class_310 mc;
	private final PrintStream out;
	private final Worlds worlds;
	private class_437 shownScreen;
	private String shownClipboard = "";

	static {
		addAction("key", (game, args) -> game.key(String.join(" ", args)));
		addAction("type", (game, args) -> {
			for (char c : String.join(" ", args).toCharArray()) game.mc.field_1774.type(c, 0);
		});
		addAction("click", (game, args) -> game.click(args));
		addAction("clickat", (game, args) -> {
			game.mc.field_1729.moveTo(number(args, 0), number(args, 1));
			game.frame();
			game.mc.field_1729.click(args.length > 2 && args[2].equals("right") ? 1 : 0);
		});
		addAction("scroll", (game, args) -> {
			if (args.length >= 3) game.mc.field_1729.moveTo(number(args, 1), number(args, 2));
			String amount = args.length == 0 ? "down" : args[0];
			game.mc.field_1729.scroll(amount.equals("up") ? 1 : amount.equals("down") ? -1 : number(args, 0));
		});
		addAction("hover", (game, args) -> game.hover(args));
		addAction("clipboard", (game, args) -> {
			if (args.length == 0) game.out.println("clipboard \"" + escape(game.mc.field_1774.method_1460()) + "\"");
			else game.mc.field_1774.method_1455(String.join(" ", args).replace("\\n", "\n").replace("\\t", "\t"));
		});
		addAction("tick", (game, args) -> game.tick(args.length == 0 ? 1 : (int) number(args, 0)));
		addAction("close", (game, args) -> {
			if (game.mc.field_1755 != null) game.mc.field_1755.method_25419();
		});
		addAction("bind", (game, args) -> game.bind(args));
		addAction("keys", (game, args) -> {
			for (class_304 key : game.mc.field_1690.field_1679) {
				game.out.println("keymap " + key.method_1431() + " \"" + class_2561.method_43471(key.method_1431()).getString()
						+ "\" " + key.method_1423() + " " + key.method_16007().getString());
			}
		});
		addAction("debug", (game, args) -> game.mc.method_53526().method_53539());
		addAction("window", (game, args) ->
				game.mc.resize((int) number(args, 0), (int) number(args, 1), args.length > 2 ? (int) number(args, 2) : 2));
		addAction("print", (game, args) -> game.print());
		addAction("quit", (game, args) -> {
		});
		Worlds.addActions();
	}

	private Game(class_310 mc, PrintStream out, Worlds worlds) {
		this.mc = mc;
		this.out = out;
		this.worlds = worlds;
	}

	public static Game start(LoaderHooks hooks, Path runDir, PrintStream out) {
		try {
			Files.createDirectories(runDir.resolve("config"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		class_2477.load(hooks.modIds(), Game.class.getClassLoader());
		class_310 mc = new class_310(hooks, runDir);
		List<class_304> keys = new ArrayList<>(List.of(mc.field_1690.field_1679));
		hooks.registerKeys(keys);
		mc.field_1690.field_1679 = keys.toArray(new class_304[0]);
		mc.field_1690.method_1636();
		Game game = new Game(mc, out, new Worlds(mc, runDir));
		game.worlds.join("New World", null);
		game.frame();
		game.report();
		return game;
	}

	public static void addAction(String word, BiConsumer<Game, String[]> action) {
		ACTIONS.put(word, action);
	}

	/** Performs one user action, draws a frame and prints what changed. */
	public void act(String line) {
		String trimmed = line.strip();
		if (trimmed.isEmpty() || trimmed.startsWith("#")) return;
		int space = trimmed.indexOf(' ');
		String word = space < 0 ? trimmed : trimmed.substring(0, space);
		BiConsumer<Game, String[]> action = ACTIONS.get(word.toLowerCase(Locale.ROOT));
		if (action == null) {
			out.println("error unknown action " + word);
			return;
		}
		try {
			action.accept(this, space < 0 ? new String[0] : trimmed.substring(space + 1).split(" ", -1));
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			out.println("error " + e.getMessage());
		}
		frame();
		report();
	}

	public void run(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null; ) {
			act(line);
			if (line.strip().equals("quit")) return;
		}
	}

	public class_310 client() {
		return mc;
	}

	public PrintStream out() {
		return out;
	}

	Worlds worlds() {
		return worlds;
	}

	/** Client ticks, the clock moving 50 ms before each, a frame after each. */
	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			net.minecraft.class_156.advanceClock(50);
			mc.method_1574();
			frame();
		}
	}

	public List<String> frame() {
		return mc.renderFrame().lines();
	}

	private void report() {
		if (mc.field_1755 != shownScreen) {
			shownScreen = mc.field_1755;
			out.println(describe(shownScreen));
		}
		mc.method_1483().drain().forEach(sound -> out.println("sound " + sound));
		mc.method_1566().drain().forEach(toast -> out.println("toast " + toast));
		String clipboard = mc.field_1774.method_1460();
		if (!clipboard.equals(shownClipboard)) {
			shownClipboard = clipboard;
			out.println("clipboard \"" + escape(clipboard) + "\"");
		}
	}

	private static String describe(class_437 screen) {
		if (screen == null) return "screen none";
		String name = screen.getClass().getName();
		return "screen " + name.substring(name.lastIndexOf('.') + 1) + " \"" + screen.method_25440().getString() + "\"";
	}

	private void print() {
		out.println(describe(mc.field_1755));
		frame().forEach(out::println);
		out.println("clipboard \"" + escape(mc.field_1774.method_1460()) + "\"");
	}

	private static String escape(String text) {
		return text.replace("\\", "\\\\").replace("\n", "\\n").replace("\t", "\\t");
	}

	static double number(String[] args, int index) {
		List<String> words = new ArrayList<>();
		for (String arg : args) if (!arg.isBlank()) words.add(arg);
		try {
			return Double.parseDouble(words.get(index));
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("not a number: " + words.get(index));
		}
	}

	/** Presses or releases the modifier keys; returns their GLFW bits. */
	private int hold(List<String> modifiers, boolean down) {
		int bits = 0;
		for (String modifier : modifiers) {
			int code = switch (modifier) {
				case "shift" -> 340;
				case "ctrl" -> 341;
				case "alt" -> 342;
				default -> throw new IllegalArgumentException("unknown modifier " + modifier);
			};
			bits |= code == 340 ? 1 : code == 341 ? 2 : 4;
			if (down) mc.field_1774.press(code, bits);
			else mc.field_1774.release(code);
		}
		return bits;
	}

	private static List<String> modifiers(String spec) {
		List<String> mods = new ArrayList<>();
		String rest = spec;
		for (String mod : List.of("shift+", "ctrl+", "alt+")) {
			if (rest.toLowerCase(Locale.ROOT).startsWith(mod) && rest.length() > mod.length()) {
				mods.add(mod.substring(0, mod.length() - 1));
				rest = rest.substring(mod.length());
			}
		}
		mods.add(rest);
		return mods;
	}

	private void key(String spec) {
		List<String> parts = modifiers(spec.strip());
		String name = parts.removeLast();
		class_3675.class_306 key = class_3675.byName(name);
		if (key == null) throw new IllegalArgumentException("unknown key " + name);
		boolean overScreen = mc.field_1755 != null;
		int mods = hold(parts, true);
		int code = key.method_1444();
		mc.field_1774.press(code, mods);
		char chr = code >= 'A' && code <= 'Z' ? (char) ((mods & 1) != 0 ? code : code + 32)
				: code < 128 && " ',-./0123456789;=[\\]`".indexOf(code) >= 0 ? (char) code : 0;
		if (chr != 0 && (mods & 6) == 0) mc.field_1774.type(chr, mods);
		mc.field_1774.release(code);
		hold(parts, false);
		if (!overScreen) tick(1);
	}

	void click(String[] args) {
		String spec = String.join(" ", args).strip();
		List<String> parts = modifiers(spec);
		String label = parts.removeLast();
		int nth = 1;
		int hash = label.lastIndexOf(" #");
		if (hash > 0 && label.substring(hash + 2).matches("\\d+")) {
			nth = Integer.parseInt(label.substring(hash + 2));
			label = label.substring(0, hash);
		}
		if (label.matches("slot \\d+") && mc.field_1755 instanceof class_465<?> handled) {
			pointAt(handled, Integer.parseInt(label.substring(5)));
		} else {
			class_339 widget = widget(label, nth);
			mc.field_1729.moveTo(widget.method_46426() + widget.field_22758 / 2.0, widget.method_46427() + widget.field_22759 / 2.0);
		}
		frame();
		hold(parts, true);
		mc.field_1729.click(0);
		hold(parts, false);
	}

	private void pointAt(class_465<?> screen, int slotId) {
		class_1735 slot = screen.method_17577().field_7761.get(slotId);
		mc.field_1729.moveTo(screen.left() + slot.x + 8, screen.top() + slot.y + 8);
	}

	/** The N-th widget of the open screen labelled so: exactly (ignoring case), else starting with it, else holding it. */
	private class_339 widget(String label, int nth) {
		if (mc.field_1755 == null) throw new IllegalArgumentException("no screen is open");
		List<class_339> widgets = mc.field_1755.method_25396();
		String wanted = label.toLowerCase(Locale.ROOT);
		for (int pass = 0; pass < 3; pass++) {
			List<class_339> found = new ArrayList<>();
			for (class_339 widget : widgets) {
				String text = widget.method_25369().getString().toLowerCase(Locale.ROOT);
				if (pass == 0 ? text.equals(wanted) : pass == 1 ? text.startsWith(wanted) : text.contains(wanted)) found.add(widget);
			}
			if (found.size() >= nth) return found.get(nth - 1);
		}
		throw new IllegalArgumentException("no widget labelled " + label + (nth > 1 ? " #" + nth : ""));
	}

	private void hover(String[] args) {
		class_437 screen = mc.field_1755;
		if (args.length >= 2 && args[0].equals("slot") && screen instanceof class_465<?> handled) {
			pointAt(handled, (int) number(args, 1));
		} else if (args.length >= 2 && args[0].equals("recipe") && screen instanceof class_518 provider) {
			class_514 button = provider.method_2659().show(Worlds.item(args[1]));
			if (button == null) throw new IllegalArgumentException("no recipe for " + args[1] + " in the recipe book");
			mc.field_1729.moveTo(button.method_46426() + 12, button.method_46427() + 12);
		} else if (args.length == 2 && args[0].matches("-?[\\d.]+") && args[1].matches("-?[\\d.]+")) {
			mc.field_1729.moveTo(number(args, 0), number(args, 1));
		} else {
			class_339 widget = widget(String.join(" ", args), 1);
			mc.field_1729.moveTo(widget.method_46426() + widget.field_22758 / 2.0, widget.method_46427() + widget.field_22759 / 2.0);
		}
	}

	private void bind(String[] args) {
		if (args.length < 2) throw new IllegalArgumentException("bind MAPPING KEY");
		String wanted = String.join(" ", List.of(args).subList(0, args.length - 1));
		String keyName = args[args.length - 1];
		class_3675.class_306 key = keyName.equalsIgnoreCase("none") ? class_3675.field_16237 : class_3675.byName(keyName);
		if (key == null) throw new IllegalArgumentException("unknown key " + keyName);
		for (class_304 mapping : mc.field_1690.field_1679) {
			if (mapping.method_1431().equals(wanted)
					|| class_2561.method_43471(mapping.method_1431()).getString().equalsIgnoreCase(wanted)) {
				mc.field_1690.method_1641(mapping, key);
				out.println("bound " + mapping.method_1431() + " " + mapping.method_16007().getString());
				return;
			}
		}
		throw new IllegalArgumentException("no key mapping " + wanted);
	}
}
