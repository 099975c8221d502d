package com.branevia.pocketlist;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7699;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * The text side of the pocket list: reading it from a paste (a markdown table,
 * CSV, and the loose "amount item" lines lists take online) and writing it back
 * out as "amount name" lines.
 */
public final class ListText {

	/**
	 * One parsed line, before names are turned into actual items. {@code name}
	 * is whatever the paste said (a display name or an item id).
	 */
	record Line(String name, int amount) {
	}

	/** The outcome of reading a paste: the title it found, its entries, and the rest. */
	public record Result(String title, List<Entry> entries, List<String> unknown) {
	}

	// "22x Oak Log", "22 Oak Log", "22 x Oak Log"
	private static final Pattern AMOUNT_FIRST = Pattern.compile("^(\\d+)\\s*[x×]?\\s+(.+)$", Pattern.CASE_INSENSITIVE);
	// "Oak Log x 22", "Oak Log 22", "Oak Log*22", "Oak Log: 22"
	private static final Pattern AMOUNT_LAST = Pattern.compile("^(.+?)\\s*[x×*:=]?\\s*(\\d+)$", Pattern.CASE_INSENSITIVE);
	// "- item", "* item", "• item", and the "[ ] item" / "[x] item" checklist boxes
	private static final Pattern BULLET = Pattern.compile("^(?:[-*•]\\s*)?(?:\\[[ xX]?]\\s*)?");
	// a markdown table border ("+---+---+" or "|---|---|"): nothing but dashes and signs
	private static final Pattern BORDER = Pattern.compile("^[+\\-=|\\s]*$");
	// an item id ("modid:item"), optionally "#minecraft:planks" for a tag
	private static final Pattern ID = Pattern.compile("^#?([a-z0-9_.\\-]+:)?[a-z0-9_./\\-]+$");

	private ListText() {
	}

	/**
	 * Reads a paste into lines, and resolves each name against what this game
	 * can actually make.
	 */
	public static Result read(String text, class_7699 enabled) {
		List<Line> lines = new ArrayList<>();
		// lines() fills the list and returns the title it found, or null.
		String title = lines(text, lines);

		// The name map is rebuilt on every read. A null enabled set lets every item through.
		Map<String, class_1792> byName = names(enabled);
		List<Entry> entries = new ArrayList<>();
		List<String> unknown = new ArrayList<>();
		for (Line line : lines) {
			Entry entry = entry(line, byName);
			// A line that matches no item keeps the name exactly as pasted, so it can be shown
			// back unchanged.
			if (entry == null) unknown.add(line.name());
			else entries.add(entry);
		}
		return new Result(title, entries, unknown);
	}

	/**
	 * Splits a paste into name and amount lines, needing no game data. Returns
	 * the title, if a one-cell table row before any entry gave one.
	 */
	static String lines(String text, List<Line> out) {
		String title = null;

		for (String raw : text.split("\\R")) {
			String line = raw.strip();
			if (line.isEmpty() || BORDER.matcher(line).matches()) continue;

			// Any '|' makes the line a table row, so a loose line whose name holds a '|' is read
			// as a table.
			if (line.indexOf('|') >= 0) {
				// a markdown table row: | item | amount | ...
				List<String> cells = new ArrayList<>();
				for (String cell : line.split("\\|")) if (!cell.isBlank()) cells.add(cell.strip());
				// Only the first one-cell row, and only before any entry, becomes the title. Later
				// one-cell rows are dropped.
				if (cells.size() == 1 && title == null && out.isEmpty()) title = cells.getFirst();
				else if (cells.size() >= 2) addIfCounted(cells.get(0), cells.get(1), out);
				continue;
			}

			if (line.indexOf(',') >= 0) {
				// a CSV row: item,amount (or amount,item when the amount comes first)
				List<String> cells = csv(line);
				if (cells.size() >= 2) {
					// The name,amount order is tried first. The swap is tried only if the first
					// cell is all digits. A row that fits neither order is dropped and never
					// reaches the loose parsing below.
					if (addIfCounted(cells.get(0), cells.get(1), out)) continue;
					if (isNumber(cells.get(0))) addIfCounted(cells.get(1), cells.get(0), out);
					continue;
				}
			}

			line = BULLET.matcher(line).replaceFirst("").strip();
			if (line.isEmpty()) continue;

			Matcher first = AMOUNT_FIRST.matcher(line);
			Matcher last = AMOUNT_LAST.matcher(line);
			// Amount-first wins, so "22 Oak Log 5" is 22 of "Oak Log 5".
			if (first.matches()) {
				addIfCounted(first.group(2), first.group(1), out);
			} else if (last.matches() && !isNumber(line)) {
				addIfCounted(last.group(1), last.group(2), out);
			} else if (!isNumber(line)) {
				// A name with no count is taken as one.
				out.add(new Line(line, 1));
			}
		}

		return title;
	}

	private static boolean addIfCounted(String name, String amount, List<Line> out) {
		// A valid amount of 0 still returns true: the line is used up and not added, and the CSV
		// swap is not tried.
		if (!isNumber(amount) || name.isBlank()) return false;
		long count;
		try { count = Long.parseLong(amount.strip()); }
		catch (NumberFormatException tooBig) { count = Lists.MAX_NEED; }
		// Counts above MAX_NEED are capped before the int cast, so the cast cannot overflow.
		if (count > 0) out.add(new Line(name.strip(), (int) Math.min(Lists.MAX_NEED, count)));
		return true;
	}

	private static boolean isNumber(String text) {
		String s = text.strip();
		return !s.isEmpty() && s.chars().allMatch(Character::isDigit);
	}

	/** One CSV row, honoring quotes ("Chest, Large",4). */
	private static List<String> csv(String line) {
		List<String> cells = new ArrayList<>();
		StringBuilder cell = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') {
				// A doubled quote inside quotes is one literal quote. The quote characters
				// themselves are dropped, and an unclosed quote runs to the end of the line.
				if (quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					cell.append('"');
					i++;
				} else {
					quoted = !quoted;
				}
			} else if (c == ',' && !quoted) {
				cells.add(cell.toString().strip());
				cell.setLength(0);
			} else {
				cell.append(c);
			}
		}
		// The last cell is always added, so "a," gives ["a", ""].
		cells.add(cell.toString().strip());
		return cells;
	}

	/**
	 * Every name an entry can be spelled as, in this game: the display name,
	 * lowercased, and the registry path with underscores read as spaces.
	 * Display names win ties.
	 */
	private static Map<String, class_1792> names(class_7699 enabled) {
		Map<String, class_1792> byName = new HashMap<>();
		for (class_1792 item : class_7923.field_41178) {
			// class_1802.field_8162 is skipped here and serves as "no item" in entry().
			if (item == class_1802.field_8162 || enabled != null && !item.method_45382(enabled)) continue;
			byName.putIfAbsent(new class_1799(item).method_7964().getString().toLowerCase(Locale.ROOT), item);
		}
		// The display-name pass runs first so that putIfAbsent lets display names win ties. Within
		// a pass, the first item in registry order wins.
		for (class_1792 item : class_7923.field_41178) {
			if (item == class_1802.field_8162 || enabled != null && !item.method_45382(enabled)) continue;
			// The namespace is dropped, so "minecraft:oak_log" becomes "oak log", and equal paths
			// in two namespaces collide.
			byName.putIfAbsent(class_7923.field_41178.method_10221(item).method_12832().replace('_', ' '), item);
		}
		return byName;
	}

	private static Entry entry(Line line, Map<String, class_1792> byName) {
		String name = line.name().strip();
		String lower = name.toLowerCase(Locale.ROOT);

		// a literal item id, or a tag written as #minecraft:planks
		if (ID.matcher(lower).matches() && lower.indexOf(':') >= 0 || lower.startsWith("#")) {
			class_2960 id = class_2960.method_12829(lower.startsWith("#") ? lower.substring(1) : lower);
			if (id != null && lower.startsWith("#")) {
				class_6862<class_1792> tag = class_6862.method_40092(class_7924.field_41197, id);
				// The tag must exist in the item registry, otherwise the line is unknown.
				return class_7923.field_41178.method_40266(tag).isPresent() ? Entry.ofTag(tag, line.amount()) : null;
			}
			if (id != null) {
				class_1792 item = class_7923.field_41178.method_17966(id).orElse(class_1802.field_8162);
				// An id that does not resolve is unknown. It is not retried as a name.
				return item == class_1802.field_8162 ? null : Entry.ofItem(item, line.amount());
			}
		}

		// Underscores and runs of spaces become single spaces, so "oak_log" and "Oak  Log" both
		// match "oak log".
		String words = lower.replace('_', ' ').replaceAll("\\s+", " ");
		class_1792 item = byName.get(words);
		// These are plain plural strips. "torches" becomes "torch" here. "stones" misses as
		// "ston", then matches "stone" on the next line.
		if (item == null && words.endsWith("es")) item = byName.get(words.substring(0, words.length() - 2));
		if (item == null && words.endsWith("s")) item = byName.get(words.substring(0, words.length() - 1));
		return item == null ? null : Entry.ofItem(item, line.amount());
	}

	/** The list as plain text: one "amount name" line per entry. */
	public static String write(Lists.PocketListData list) {
		StringBuilder out = new StringBuilder();
		for (Entry entry : list.entries) {
			String name;
			// The '#' prefix is what entry() reads back as a tag.
			if (entry.tag != null) name = "#" + entry.tag;
			else {
				class_1792 item = entry.mainItem();
				// A "?" written here matches nothing when the text is read back.
				name = item == null ? (entry.items.isEmpty() ? "?" : entry.items.getFirst())
						: new class_1799(item).method_7964().getString();
			}
			// The full need is written, not what is still missing.
			out.append(entry.need).append(' ').append(name).append('\n');
		}
		return out.toString();
	}

	/**
	 * The newest material list Litematica wrote, if there is one: a
	 * material_list*.txt or material_list*.csv file in one of its folders.
	 */
	public static Path latestLitematicaList() {
		Path config = Platform.configDir();
		// config/litematica is searched first, then litematica/material_list beside the config
		// folder.
		List<Path> dirs = new ArrayList<>(List.of(config.resolve("litematica")));
		// exports may also sit under config/../litematica/material_list/
		if (config.getParent() != null) dirs.add(config.getParent().resolve("litematica").resolve("material_list"));

		Path newest = null;
		long newestTime = Long.MIN_VALUE;
		for (Path dir : dirs) {
			// A missing folder is skipped. A listing or timestamp error abandons only that folder.
			// The result is null when nothing matches.
			if (!Files.isDirectory(dir)) continue;
			try (Stream<Path> files = Files.list(dir)) {
				for (Path file : (Iterable<Path>) files::iterator) {
					String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
					if (!name.startsWith("material_list") || !(name.endsWith(".txt") || name.endsWith(".csv"))) continue;
					long time = Files.getLastModifiedTime(file).toMillis();
					// Strictly newer wins, so on equal times the file found first stays.
					if (time > newestTime) { newest = file; newestTime = time; }
				}
			} catch (IOException e) {
				PocketList.LOGGER.warn("Pocket List: couldn't look in {}", dir, e);
			}
		}
		return newest;
	}
}
