/*
 * Turns pasted or chat text into list rows and entries. lines() splits the text at line breaks and
 * tries each line in turn as a pipe-table row, then as a CSV row, then as a bulleted line with the
 * amount before or after the name; a line with no amount gets amount 1. read() passes each row
 * name to the caller's lookup and splits the rows into entries and unknown names. chatLines can be
 * run first to put a one-line chat message into that line form.
 */
package com.branevia.pocketlist.paper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jspecify.annotations.Nullable;

/**
 * Reading a pasted list into entries; the caller supplies the name-to-items lookup. Lines may carry
 * bullets and checkboxes, quantities come as "8 stone" or "stone x8", rows as " | name | qty |" or as
 * CSV where the name may be quoted and the number may be either column.
 */
public final class Paste {
    public record Line(String name, int amount) {
    }

    private static final Pattern AMOUNT_FIRST = Pattern.compile("^(\\d+)\\s*[x×]?\\s+(.+)$", Pattern.CASE_INSENSITIVE);
    /**
     * Matches "stone x8", "stone*8", "stone: 8" or "stone 8". The lazy name stops where the
     * separator and trailing digits can begin.
     */
    private static final Pattern AMOUNT_LAST = Pattern.compile("^(.+?)\\s*[x×*:=]?\\s*(\\d+)$", Pattern.CASE_INSENSITIVE);
    /**
     * Strips a leading "-", "*" or "•" and then a "[ ]", "[x]" or "[]" checkbox, in that order.
     */
    private static final Pattern BULLET = Pattern.compile("^(?:[-*•]\\s*)?(?:\\[[ xX]?]\\s*)?");
    /**
     * Matches table rules such as "|---|---|" or "+===+", which hold no item.
     */
    private static final Pattern BORDER = Pattern.compile("^[+\\-=|\\s]*$");

    private Paste() {
    }

    public record Result(List<Entry> entries, List<String> unknown) {
    }

    /** Splits a chat message at commas and semicolons into one line per item. */
    public static String chatLines(String text) {
        // "stone 8, oak log; torch" becomes three lines, so lines() never sees these commas as CSV
        // separators.
        return text.replaceAll("\\s*[,;]\\s*", "\n");
    }

    public static Result read(String text, Function<String, @Nullable List<String>> resolve) {
        List<Entry> entries = new ArrayList<>();
        List<String> unknown = new ArrayList<>();
        for (Line line : lines(text)) {
            // A null or empty result marks the name unknown. Rows keep the pasted order.
            List<String> items = resolve.apply(line.name());
            if (items == null || items.isEmpty()) {
                unknown.add(line.name());
            } else {
                entries.add(new Entry(items, line.amount()));
            }
        }
        return new Result(entries, unknown);
    }

    public static List<Line> lines(String text) {
        List<Line> out = new ArrayList<>();
        for (String raw : text.split("\\R")) {
            String line = raw.strip();
            if (line.isEmpty() || BORDER.matcher(line).matches()) {
                continue;
            }
            if (line.indexOf('|') >= 0) {
                List<String> cells = new ArrayList<>();
                for (String cell : line.split("\\|")) {
                    if (!cell.isBlank()) cells.add(cell.strip());
                }
                // Only the first two non-blank cells count, as name then amount. A header such as
                // "| Item | Qty |" fails the number check and is dropped.
                if (cells.size() >= 2) addIfCounted(cells.get(0), cells.get(1), out);
                continue;
            }
            // spreadsheet export: "a","b"
            List<String> cells = csv(line);
            if (cells.size() >= 2) {
                // "8,stone" first fails because "stone" is not a number, so the columns are
                // swapped and it yields stone × 8. A row where neither column is a number is
                // skipped.
                if (!addIfCounted(cells.get(0), cells.get(1), out) && isNumber(cells.get(0))) {
                    addIfCounted(cells.get(1), cells.get(0), out);
                }
                continue;
            }
            line = BULLET.matcher(line).replaceFirst("").strip();
            if (line.isEmpty()) continue;
            Matcher first = AMOUNT_FIRST.matcher(line);
            Matcher last = AMOUNT_LAST.matcher(line);
            if (first.matches()) {
                addIfCounted(first.group(2), first.group(1), out);
            } else if (last.matches() && !isNumber(line)) { // a bare number is skipped
                addIfCounted(last.group(1), last.group(2), out);
            } else if (!isNumber(line)) {
                out.add(new Line(line, 1));
            }
        }
        return out;
    }

    private static boolean addIfCounted(String name, String amount, List<Line> out) {
        // Returns true once the amount column is numeric and the name is not blank, even when a
        // zero amount adds no row. That stops the CSV swap for "stone,0".
        if (!isNumber(amount) || name.isBlank()) return false;
        long value;
        try {
            value = Long.parseLong(amount.strip());
        } catch (NumberFormatException overflow) {
            // More digits than a long can hold are read as the largest allowed amount.
            value = Entry.MAX_NEED;
        }
        if (value > 0) out.add(new Line(name.strip(), (int) Math.min(Entry.MAX_NEED, value)));
        return true;
    }

    /**
     * "\"Oak, Log\",4" gives [Oak, Log] and 4. A doubled quote inside quotes is a literal quote,
     * and an unclosed quote runs to the end of the line. There is always at least one cell.
     */
    private static List<String> csv(String line) {
        List<String> cells = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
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
        cells.add(cell.toString().strip());
        return cells;
    }

    private static boolean isNumber(String text) {
        String s = text.strip();
        return !s.isEmpty() && s.chars().allMatch(Character::isDigit);
    }

    /** The wordings worth resolving for one row: exact, then with the plural trimmed. */
    public static List<String> candidates(String name) {
        // "Torches" yields "torches", "torch" and "torche". An "es" ending adds both trims.
        String words = name.strip().toLowerCase(Locale.ROOT).replace('_', ' ').replaceAll("\\s+", " ");
        List<String> out = new ArrayList<>(List.of(words));
        if (words.endsWith("es")) out.add(words.substring(0, words.length() - 2));
        if (words.endsWith("s")) out.add(words.substring(0, words.length() - 1));
        return out;
    }
}
