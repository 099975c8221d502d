package com.branevia.pocketlist;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_2561;

/**
 * The player's pocket lists and their settings, as one JSON file in the config
 * folder. Loaded at startup, saved whenever something changes.
 */
public final class Lists {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * This is resolved when the class first loads, so Platform.set must already have run.
	 */
	private static final Path FILE = Platform.configDir().resolve("pocket_list.json");

	public static final class Data {
		public List<PocketListData> lists = new ArrayList<>();
		public int active;
		public boolean hud = true;
		public HudPosition hudPosition = HudPosition.TOP_LEFT;
		public boolean countChests = true;
		public int hudLines = 8;
		public boolean welcomed;
	}

	public enum HudPosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;
		public boolean top() { return this == TOP_LEFT || this == TOP_RIGHT; }
		public boolean right() { return this == TOP_RIGHT || this == BOTTOM_RIGHT; }
	}

	public static final class PocketListData {
		public String name;
		public List<Entry> entries = new ArrayList<>();
		// last seen done-or-not state, to notice when a list just got all its items
		transient Boolean wasFinished;
	}

	public static final int MAX_NEED = 99999;
	/** The most lines the HUD will ever show. */
	public static final int MAX_HUD_LINES = 20;

	private static final String DEFAULT_NAME = "pocket_list.default_name";

	private static Data data = new Data();

	private Lists() {
	}

	public static Data data() {
		return data;
	}

	/**
	 * The active list. Always exists: a save with no lists gets a first one.
	 */
	public static PocketListData active() {
		if (data.lists.isEmpty()) data.lists.add(newList(1));
		// floorMod wraps an out-of-range index: with 3 lists, -1 becomes 2 and 5 becomes 2.
		data.active = Math.floorMod(data.active, data.lists.size());
		var list = data.lists.get(data.active);
		// a list named before the translation was there holds the raw key;
		// swap in the translated name once there is one
		if (DEFAULT_NAME.equals(list.name)) {
			// The list's current position is used for the number. An untranslated result equals
			// the key, so the name is left alone.
			String named = class_2561.method_43469(DEFAULT_NAME, data.active + 1).getString();
			if (!named.equals(DEFAULT_NAME)) list.name = named;
		}
		return list;
	}

	/** A new empty list, named by its number through the translation. */
	public static PocketListData newList(int number) {
		var list = new PocketListData();
		list.name = class_2561.method_43469(DEFAULT_NAME, number).getString();
		return list;
	}

	/** Adds to the active list. */
	public static void add(Entry entry) {
		List<Entry> entries = active().entries;
		topUp(entries, entry, entries.size());
	}

	/**
	 * Makes a brand-new list out of the given entries and makes it active. A
	 * given name replaces the numbered default, cut to 40 characters.
	 */
	public static PocketListData addList(String name, List<Entry> entries) {
		// The number is count + 1, so after lists are removed, default names can repeat.
		var list = newList(data.lists.size() + 1);
		if (name != null && !name.isBlank()) {
			// The name is stripped before the 40-character cut.
			list.name = name.strip().length() > 40 ? name.strip().substring(0, 40) : name.strip();
		}
		// Duplicate keys among the entries are merged into one.
		for (Entry entry : entries) topUp(list.entries, entry, list.entries.size());
		data.lists.add(list);
		data.active = data.lists.size() - 1;
		return list;
	}

	/**
	 * Adds an entry to a list, or adds its need to a matching entry already
	 * there. {@code index} is where a new entry lands.
	 * Returns whether the entry itself was the one added.
	 */
	private static boolean topUp(List<Entry> entries, Entry entry, int index) {
		// A non-positive need is ignored with no flash, and false is returned.
		if (entry.need <= 0) return false;
		Entry existing = entries.stream().filter(e -> e.key().equals(entry.key())).findFirst().orElse(null);
		if (existing == null) {
			entry.need = Math.min(MAX_NEED, entry.need);
			// The index is clamped, so one past the end appends. The passed object itself is
			// inserted.
			entries.add(Math.min(index, entries.size()), entry);
			existing = entry;
		} else {
			// The summed need is capped at MAX_NEED.
			existing.need = Math.min(MAX_NEED, existing.need + entry.need);
		}
		// briefly highlight the entry that changed
		existing.flashUntil = class_156.method_658() + FLASH_MILLIS;
		// False means the entry was merged, so breakDown only moves its insertion point for new
		// pieces.
		return existing == entry;
	}

	private static final long FLASH_MILLIS = 1500L;

	/**
	 * Swaps an entry for the ingredients of enough crafts of {@code recipe} to
	 * cover what's still missing. The pieces land where the entry was.
	 */
	public static void breakDown(Entry entry, FoundRecipe recipe) {
		List<Entry> entries = active().entries;
		int index = entries.indexOf(entry);
		if (index < 0) return;
		int stillNeeded = Math.max(0, entry.need - entry.have);
		// This is ceiling division: 10 still needed, 4 made per craft, gives 3 crafts. Nothing
		// missing gives 0.
		int crafts = (stillNeeded + recipe.makes() - 1) / recipe.makes();
		// The entry is removed first, so an ingredient with its own key is not merged back into
		// it.
		entries.remove(index);
		for (var ingredient : recipe.ingredientsTimes(crafts)) {
			// Pieces keep recipe order in the gap. Merged ones stay where their existing entry is.
			if (topUp(entries, ingredient, index)) index++;
		}
	}

	private static final List<String> MINIMAP_MODS = List.of("xaerominimap", "journeymap", "voxelmap");
	private static final List<String> TOP_LEFT_HUD_MODS = List.of("simplehudenhanced");

	public static void load() {
		// An unreadable file is not a first run, so the corner placement below is skipped for it.
		boolean firstRun = !Files.exists(FILE);
		if (!firstRun) {
			try (Reader reader = Files.newBufferedReader(FILE)) {
				Data loaded = GSON.fromJson(reader, Data.class);
				// An empty file parses to null and keeps the defaults.
				if (loaded != null) data = loaded;
			} catch (IOException | RuntimeException broken) {
				// A garbled file must not be lost: keep a copy of it beside the
				// original and start from an empty list for this session.
				Path backup = FILE.resolveSibling("pocket_list.json.broken");
				PocketList.LOGGER.warn("Pocket List: couldn't read {}, starting with an empty list; the old file is kept as {}", FILE, backup, broken);
				try {
					// An earlier .broken copy is overwritten. The next save replaces the original,
					// so this copy is all that's left of it.
					Files.copy(FILE, backup, StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException copyFailed) {
					PocketList.LOGGER.warn("Pocket List: couldn't back up {}", FILE, copyFailed);
				}
			}
		}
		// GSON leaves absent fields null
		if (data.lists == null) data.lists = new ArrayList<>();
		if (data.hudPosition == null) data.hudPosition = HudPosition.TOP_LEFT;
		// The corner is chosen only on the first run, so a chosen corner is never overridden.
		// Minimap mods take precedence.
		if (firstRun && MINIMAP_MODS.stream().anyMatch(Platform::isModLoaded)) {
			// Out of the way of minimaps, which claim the top corners
			data.hudPosition = HudPosition.BOTTOM_RIGHT;
		} else if (firstRun && TOP_LEFT_HUD_MODS.stream().anyMatch(Platform::isModLoaded)) {
			// that mod draws in the top-left corner
			data.hudPosition = HudPosition.TOP_RIGHT;
		}
		// 0 becomes 1, and 50 becomes MAX_HUD_LINES.
		data.hudLines = Math.clamp(data.hudLines, 1, MAX_HUD_LINES);
		for (var list : data.lists) {
			if (list.entries == null) list.entries = new ArrayList<>();
			// a hand-edited or old-format file can hand us nulls or keyless entries; drop them
			list.entries.removeIf(entry -> entry == null
					|| entry.tag == null && (entry.items == null || entry.items.isEmpty()));
		}
		// This guarantees at least one list and a valid active index.
		active();
	}

	public static void save() {
		try {
			SafeFiles.write(FILE, writer -> GSON.toJson(data, writer));
		} catch (IOException e) {
			PocketList.LOGGER.warn("Pocket List: couldn't save {}", FILE, e);
		}
	}
}
