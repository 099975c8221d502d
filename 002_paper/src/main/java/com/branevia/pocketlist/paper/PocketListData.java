package com.branevia.pocketlist.paper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

/**
 * A player's gathering list: its name and its entries.
 */
public final class PocketListData {

    /**
     * Longer names are cut to this many characters by tidyName after stripping.
     */
    public static final int MAX_NAME = 40;

    /** The list's name. */
    public String name = "List 1";

    public List<Entry> entries = new ArrayList<>();

    /** Not saved: whether the list was finished at the last count, null until the first one. */
    public transient @Nullable Boolean wasFinished;

    /** An empty list with the default name. */
    public PocketListData() {
    }

    /**
     * The field initializer has already run, so a null or blank name falls back to "List 1".
     */
    public PocketListData(String name) {
        this.name = tidyName(name, this.name);
    }

    /** Trimmed and capped, or the fallback when there's nothing sensible to call it. */
    public static String tidyName(@Nullable String given, String fallback) {
        if (given == null || given.isBlank()) {
            return fallback;
        }
        String name = given.strip();
        // For example, a 50-character name keeps its first 40 characters, and "  Wood  " becomes
        // "Wood".
        return name.length() > MAX_NAME ? name.substring(0, MAX_NAME) : name;
    }

    /** The entry with this key, else the one whose ref matches it, or null. */
    public @Nullable Entry find(String item) {
        // Key matches are tried across the whole list before any ref match, so an exact key always
        // wins.
        for (Entry entry : entries) {
            if (entry.key().equals(item)) {
                return entry;
            }
        }
        for (Entry entry : entries) {
            if (entry.ref().equals(item)) {
                return entry;
            }
        }
        return null;
    }

    /** A new entry for a group, or more on one already being gathered; returns that entry. */
    public Entry topUp(List<String> items, int count) {
        // The items are joined in the order given, so ["a", "b"] and ["b", "a"] look up different
        // strings.
        Entry entry = find(String.join("|", items));
        if (entry == null) {
            entry = new Entry(items, count);
            entries.add(entry);
        } else {
            entry.need = Entry.clamp(entry.need + count);
        }
        return entry;
    }

    /** How many lines are at their target. */
    public int gathered() {
        int done = 0;
        for (Entry entry : entries) {
            if (entry.done()) {
                done++;
            }
        }
        return done;
    }

    /** True when there's something on the list and every line is at its target. */
    public boolean allDone() {
        return !entries.isEmpty() && gathered() == entries.size();
    }

    /** Unfinished lines first; a stable sort keeps the player's own order for ties. */
    public List<Entry> hudOrder() {
        List<Entry> ordered = new ArrayList<>(entries);
        // In Boolean's natural order, false sorts before true, so unfinished lines come first.
        ordered.sort(Comparator.comparing(Entry::done));
        return ordered;
    }

    /**
     * Write one stock snapshot into the list's own counts (each group as the sum of all its
     * items in stock), and say whether this is the moment to celebrate: it's all done AND it
     * wasn't at the last count. An empty list isn't a celebration.
     */
    public boolean applyCounts(Map<String, Integer> have) {
        for (Entry entry : entries) {
            int stock = 0;
            for (String item : entry.items) {
                // Items missing from the snapshot count as 0, and a group adds up stock for all of
                // its alternatives.
                stock += have.getOrDefault(item, 0);
            }
            entry.have = stock;
        }
        // An empty list counts as finished here. A list that goes from empty straight to all done,
        // with lines added already in stock, therefore doesn't chime.
        boolean done = entries.isEmpty() || allDone();
        // While wasFinished is still null, as at the first count, this is false, so a list already
        // done at that count stays quiet.
        boolean chime = !entries.isEmpty() && done && Boolean.FALSE.equals(wasFinished);
        wasFinished = done;
        return chime;
    }

    /** Take out every line that's done. */
    public void clearDone() {
        entries.removeIf(Entry::done);
    }
}
