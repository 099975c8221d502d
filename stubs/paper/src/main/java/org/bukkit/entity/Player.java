// Stand-in for Bukkit's Player: their inventory, open view, cursor, persistent data and scoreboard; what
// they see goes to the screen as the client shows it (chat as plain text with what each click runs).
package org.bukkit.entity;

import io.papermc.paper.scoreboard.numbers.NumberFormat;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Locale;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TranslatableComponent;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.flattener.ComponentFlattener;
import net.kyori.adventure.text.flattener.FlattenerListener;
import net.kyori.adventure.text.format.Style;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.jspecify.annotations.Nullable;

import standin.paper.Server;

public final class Player implements CommandSender, InventoryHolder {
	private static final ComponentFlattener FLAT = ComponentFlattener.basic().toBuilder().mapper(TranslatableComponent.class, t -> {
		Material m = Material.matchMaterial(t.key().replaceFirst("^item\\.minecraft\\.", ""));
		return m != null && m.getItemTranslationKey().equals(t.key()) ? m.englishName() : t.key();
	}).build();
	private static final PlainTextComponentSerializer PLAIN = PlainTextComponentSerializer.builder().flattener(FLAT).build();

	private final Server server;
	private final String name;
	private final UUID id;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final Inventory crafting = new Inventory(InventoryType.CRAFTING, this);
	/**
	 * Kept in memory with this object only, unlike Bukkit, which saves it with the player's data.
	 */
	private final PersistentDataContainer data = new PersistentDataContainer();
	private Location location;
	private Scoreboard scoreboard;
	private @Nullable InventoryView open;
	private @Nullable ItemStack cursor;
	private boolean online;
	private String sidebarShown = "";

	public Player(Server server, String name, boolean op, Location at) {
		this.server = server;
		this.name = name;
		this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.op = op;
		this.location = at;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public boolean isOnline() {
		return online;
	}

	/** Joining or leaving: a player starts on the main scoreboard. */
	public void setOnline(boolean on, Scoreboard main) {
		online = on;
		scoreboard = main;
		sidebarShown = sidebar(main);
	}

	public boolean isOp() {
		return op;
	}

	/** As the plugins' descriptors say (true, false, op, not op); else for operators. */
	@Override
	public boolean hasPermission(String permission) {
		// Only the permission's default decides here; Bukkit also weighs permissions set on the
		// player through attachments, which this stub does not have.
		String how = server.permissionDefault(permission);
		return how.equals("true") || !how.equals("false") && op != how.equals("not op");
	}

	@Override
	public void sendMessage(Component message) {
		server.screen(chat(message));
	}

	@Override
	public void showTitle(Title title) {
		server.screen("[Title] " + plain(title.title()) + " / " + plain(title.subtitle()));
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		// The location is ignored here, so distance changes nothing, unlike Bukkit, which plays
		// the sound at that spot.
		server.screen(String.format(Locale.ROOT, "[Sound] %s (volume %.1f, pitch %.1f)", sound.name(), volume, pitch));
	}

	/** Prints the sidebar when it looks different from last time. */
	public void refreshSidebar() {
		String now = sidebar(scoreboard);
		if (!now.equals(sidebarShown)) server.screen(now);
		sidebarShown = now;
	}

	public PersistentDataContainer getPersistentDataContainer() {
		return data;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemOnCursor() {
		return cursor == null ? new ItemStack(Material.AIR) : cursor;
	}

	public void setItemOnCursor(@Nullable ItemStack stack) {
		cursor = stack == null || stack.isEmpty() ? null : stack;
	}

	/** With nothing open, the player's own inventory with its crafting grid. */
	public InventoryView getOpenInventory() {
		return open != null ? open : new InventoryView(this, crafting);
	}

	/** Opens an inventory unless a listener cancels that (null then). */
	public @Nullable InventoryView openInventory(Inventory inventory) {
		closeInventory();
		InventoryView view = new InventoryView(this, inventory);
		InventoryOpenEvent event = new InventoryOpenEvent(view);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) return null;
		return open = view;
	}

	/** Closes what is open; what was on the cursor goes back into the inventory. */
	public void closeInventory() {
		if (open == null) return;
		InventoryView was = open;
		open = null;
		if (cursor != null) inventory.addItem(cursor).values().forEach(s -> location.getWorld().dropItem(location, s));
		cursor = null;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(was));
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location to) {
		// Always succeeds and fires no PlayerTeleportEvent here; Bukkit fires that event and
		// returns false when a listener cancels it.
		location = to;
		return true;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard board) {
		// Taken without checks here; Bukkit rejects a null scoreboard and a player who is not yet
		// connected.
		scoreboard = board;
	}

	private static String plain(Component text) {
		return PLAIN.serialize(text);
	}

	/** Plain text, with what a click does after each clickable part: "[x](/pocket remove minecraft:stick)". */
	private static String chat(Component text) {
		StringBuilder out = new StringBuilder();
		FLAT.flatten(text, new FlattenerListener() {
			@Override
			public void component(String part) {
				out.append(part);
			}

			@Override
			public void popStyle(Style style) {
				ClickEvent click = style.clickEvent();
				if (click == null) return;
				out.append('(').append(click.action() == ClickEvent.Action.COPY_TO_CLIPBOARD ? "copy: " : "")
						.append(click.value().replace("\n", "\\n")).append(')');
			}
		});
		return out.toString();
	}

	/** The sidebar's title and rows, highest score first, at most 15. */
	private static String sidebar(Scoreboard board) {
		Objective o = board.getObjective(DisplaySlot.SIDEBAR);
		if (o == null) return "[Sidebar] (none)";
		StringBuilder out = new StringBuilder("[Sidebar] " + plain(o.displayName()));
		o.scores().stream().filter(Score::isScoreSet)
				.sorted(Comparator.comparingInt(Score::getScore).reversed().thenComparing(Score::getEntry))
				.limit(15)
				.forEach(s -> out.append("\n    ").append(s.customName() != null ? plain(s.customName()) : s.getEntry())
						.append(o.numberFormat() == NumberFormat.blank() ? "" : "  " + s.getScore()));
		return out.toString();
	}
}
