// Stand-in for a Paper server's start with one player: loads the plugin jar, lets the operator "Alex" join,
// then takes what Alex does from standard input, one action a line, one tick passing after each.
package standin.paper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.block.Shelf;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.BundleMeta;
import org.bukkit.inventory.meta.WritableBookMeta;
import org.jspecify.annotations.Nullable;

public final class Console {
	private static final String HELP = "Chat (/pocket, /give item [n], /setblock x y z block [destroy], /tp x y z, /reload) or: tab text,"
			+ " hold 0-8, write line, use x y z [shelf slot], close, click|shift slot, drag slot..., inv, tick [n], quit,"
			+ " join, stop. Slots: yours 0-35 (hotbar 0-8), off hand 40; c0, c1... the open container's.";

	private final Server server;
	private Player player;

	public Console(Path dir, Consumer<String> screen) throws Exception {
		server = new Server(dir, screen);
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		Path here = Path.of(Console.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
		Console console = new Console(args.length > 1 ? Path.of(args[1]) : here.resolve("server"), System.out::println);
		console.start(Path.of(args[0]));
		System.out.println(HELP);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			System.out.println("> " + line);
			if (!console.handle(line)) break;
		}
		console.server.stop();
	}

	public void start(Path plugin) throws Exception {
		server.load(plugin);
		player = server.join("Alex", true);
		server.tick();
	}

	/** One thing the player does; false for "stop". One tick passes after it. */
	public boolean handle(String line) {
		String[] w = line.strip().split("\\s+");
		String rest = line.stripLeading().substring(Math.min(w[0].length() + 1, line.stripLeading().length()));
		PlayerInventory inv = player.getInventory();
		try {
			if (!player.isOnline() && !List.of("join", "tick", "stop").contains(w[0])) throw new IllegalStateException("Alex is not on; join");
			switch (w[0]) {
				case "stop" -> {
					return false;
				}
				case "tick" -> {
					for (int i = 1; i < (w.length > 1 ? Integer.parseInt(w[1]) : 1); i++) server.tick();
				}
				case "tab" -> server.screen("[Tab] " + String.join(", ", server.complete(player, rest)));
				case "hold" -> {
					// No PlayerItemHeldEvent is fired for this switch, unlike a real server when a
					// client changes its held slot.
					inv.setHeldItemSlot(Integer.parseInt(w[1]));
					server.screen("[Hand] " + describe(inv.getItemInMainHand()));
				}
				case "write" -> write(inv.getItemInMainHand(), rest.strip());
				case "use" -> use(server.world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])),
						w.length > 4 ? Integer.parseInt(w[4]) : 0);
				case "close" -> player.closeInventory();
				case "click", "shift" -> click(w[1], w[0].equals("shift"));
				case "drag" -> drag(Arrays.copyOfRange(w, 1, w.length));
				case "inv" -> server.screen("[Inventory] " + contents(inv, "") + " | held: slot " + inv.getHeldItemSlot()
						+ " | cursor: " + describe(player.getItemOnCursor()) + " | open: " + contents(player.getOpenInventory().getTopInventory(), "c"));
				case "quit" -> server.quit(player);
				case "join" -> player = server.join(player.getName(), true);
				default -> server.chat(player, line.strip());
			}
		} catch (RuntimeException e) {
			server.screen("(could not do that: " + e.getMessage() + ")");
		}
		server.tick();
		return true;
	}

	/** Writes a line into the book and quill in hand, on its last page. */
	private void write(ItemStack held, String text) {
		if (!(held.getItemMeta() instanceof WritableBookMeta book)) throw new IllegalStateException("no book and quill in hand");
		List<String> pages = new ArrayList<>(book.getPages());
		if (pages.isEmpty()) pages.add(text);
		else pages.set(pages.size() - 1, pages.getLast() + "\n" + text);
		book.setPages(pages);
		held.setItemMeta(book);
		server.screen("[Book] " + String.join(" | ", pages).replace("\n", " / "));
	}

	/** A right click: a shelf swaps the held stack with a slot, a container opens. */
	private void use(Block block, int slot) {
		PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block);
		server.pluginManager.callEvent(event);
		if (event.isCancelled()) return;
		PlayerInventory inv = player.getInventory();
		if (block.getState(false) instanceof Shelf shelf) {
			ItemStack held = inv.getItem(inv.getHeldItemSlot());
			inv.setItem(inv.getHeldItemSlot(), shelf.getInventory().getItem(slot));
			shelf.getInventory().setItem(slot, held);
			server.screen("[Shelf] " + contents(shelf.getInventory(), ""));
		} else if (block.getState(false) instanceof Container c && player.openInventory(c.getInventory()) != null) {
			server.screen("[Open] " + c.getBlockData().getMaterial().englishName() + ": " + contents(c.getInventory(), "c"));
		}
	}

	/** A left click swaps or merges with the cursor (or fills a bundle); shift moves the stack across. */
	private void click(String typed, boolean shift) {
		InventoryView view = player.getOpenInventory();
		Inventory inv = typed.startsWith("c") ? view.getTopInventory() : view.getBottomInventory();
		int slot = Integer.parseInt(typed.replace("c", ""));
		InventoryClickEvent event = new InventoryClickEvent(view);
		server.pluginManager.callEvent(event);
		ItemStack in = inv.getItem(slot), cursor = player.getItemOnCursor();
		if (event.isCancelled() || shift && in == null) return;
		if (shift) {
			inv.setItem(slot, (inv == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory()).addItem(in).get(0));
		} else if (in != null && !cursor.isEmpty() && in.getItemMeta() instanceof BundleMeta bundle
				&& bundle.getItems().stream().mapToInt(ItemStack::getAmount).sum() + cursor.getAmount() <= 64) {
			// Bundle room is counted here as 64 items of any kind; in vanilla an item takes 64
			// divided by its max stack size, so one ender pearl fills a sixteenth and one
			// unstackable item fills the whole bundle.
			bundle.addItem(cursor);
			in.setItemMeta(bundle);
			player.setItemOnCursor(null);
			inv.setItem(slot, in);
		} else if (in != null && in.isSimilar(cursor)) {
			int put = Math.min(cursor.getAmount(), in.getMaxStackSize() - in.getAmount());
			inv.setItem(slot, amount(in, in.getAmount() + put));
			player.setItemOnCursor(amount(cursor, cursor.getAmount() - put));
		} else {
			inv.setItem(slot, cursor);
			player.setItemOnCursor(in);
		}
		server.screen("[Cursor] " + describe(player.getItemOnCursor()));
	}

	/** Spreads the cursor's stack evenly over the slots; the rest stays on the cursor. */
	private void drag(String[] slots) {
		ItemStack cursor = player.getItemOnCursor();
		InventoryView view = player.getOpenInventory();
		InventoryDragEvent event = new InventoryDragEvent(view);
		server.pluginManager.callEvent(event);
		if (cursor.isEmpty() || event.isCancelled()) return;
		int left = cursor.getAmount();
		for (String typed : slots) {
			Inventory inv = typed.startsWith("c") ? view.getTopInventory() : view.getBottomInventory();
			int slot = Integer.parseInt(typed.replace("c", ""));
			ItemStack in = inv.getItem(slot);
			if (in != null && !in.isSimilar(cursor)) continue;
			int have = in == null ? 0 : in.getAmount(), put = Math.min(cursor.getAmount() / slots.length, cursor.getMaxStackSize() - have);
			inv.setItem(slot, amount(cursor, have + put));
			left -= put;
		}
		player.setItemOnCursor(amount(cursor, left));
		server.screen("[Cursor] " + describe(player.getItemOnCursor()));
	}

	private static ItemStack amount(ItemStack stack, int n) {
		ItemStack out = stack.clone();
		out.setAmount(n);
		return out;
	}

	/** "20 Oak Planks", and what a bundle or shulker box holds. */
	private static String describe(@Nullable ItemStack s) {
		if (s == null || s.isEmpty()) return "nothing";
		List<ItemStack> inside = s.getItemMeta() instanceof BundleMeta b ? b.getItems()
				: s.getItemMeta() instanceof BlockStateMeta m && m.getBlockState() instanceof Container c
				? Arrays.asList(c.getInventory().getContents()) : List.of();
		String held = inside.stream().filter(Objects::nonNull).map(Console::describe).collect(Collectors.joining(", "));
		return s.getAmount() + " " + s.getType().englishName() + (held.isEmpty() ? "" : " holding " + held);
	}

	private static String contents(Inventory inv, String prefix) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) out.add(prefix + i + ": " + describe(inv.getItem(i)));
		return out.isEmpty() ? "empty" : String.join(", ", out);
	}
}
