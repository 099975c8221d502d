package com.branevia.pocketlist.paper;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a list: the items that satisfy it, and how many are needed.
 *
 * <p>The comparison is {@code have >= need}, both measured in the line's items.
 *
 * <p>{@code have} is filled in from the counts every time they arrive, so it is {@code transient}
 * and never saved.
 */
public final class Entry {

    /** The most a line can ask for. */
    public static final int MAX_NEED = 99_999;

    public List<String> items = new ArrayList<>();
    public int need;
    public transient int have;

    public Entry() {
    }

    public Entry(List<String> items, int need) {
        this.items = new ArrayList<>(items);
        // The need is clamped on the way in, so a line built here always asks for 1..MAX_NEED.
        this.need = clamp(need);
    }

    public Entry(String item, int need) {
        this(List.of(item), need);
    }

    /** Keeps a need between 1 and {@link #MAX_NEED}. */
    public static int clamp(int need) {
        // For example, 0 becomes 1 and 150000 becomes 99999.
        return Math.max(1, Math.min(MAX_NEED, need));
    }

    /**
     * What a need token works out to from here: "+20" adds, "-5" takes away, a bare "100"
     * aims there, and anything else is -1.
     */
    public static int needAfter(int current, String amount) {
        int n;
        try {
            // parseInt accepts a leading "+", so "+20" parses as 20 and "-5" as -5.
            n = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            return -1;
        }
        if (amount.startsWith("+") || amount.startsWith("-")) {
            // A relative change is clamped: at 10, "-20" gives 1, not -10.
            return clamp(current + n);
        }
        // An absolute target is capped but not raised, so a bare "0" comes back as 0.
        return n < 0 ? -1 : Math.min(MAX_NEED, n);
    }

    /** Which line this is: every member, so an either-or is recognised by its alternatives. */
    public String key() {
        // Joined with "|", the same way FoundRecipe looks lines up.
        return String.join("|", items);
    }

    /** How a command refers to the line: the main item, plus "+" when there are alternatives. */
    public String ref() {
        return items.size() > 1 ? mainItem() + "+" : mainItem();
    }

    /** The first item of the line, or air when it has none. */
    public String mainItem() {
        return items.isEmpty() ? "minecraft:air" : items.get(0);
    }

    public boolean done() {
        // Raw have is compared, so extra items still count as done.
        return have >= need;
    }

    public int left() {
        return Math.max(0, need - have);
    }

    public String name() {
        String first = Names.english(mainItem());
        return items.size() > 1 ? first + " (or similar)" : first;
    }

    public String line() {
        return Math.min(have, need) + "/" + need + " " + name();
    }
}
