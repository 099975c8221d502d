package com.branevia.pocketlist.paper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One recipe behind an item: where it is made, what it needs, and how many it makes. */
public record FoundRecipe(String station, int stationOrder,
                          LinkedHashMap<List<String>, Integer> ingredients, int makes) {

    /** The order of stations: a crafting grid, a furnace, anything else. */
    public static final int CRAFTING = 0, FURNACE = 1, OTHER = 2;

    /** Undoing a pack: one item in, nine out. */
    public boolean unpacking() {
        // For example, one block making nine of something.
        return ingredients.size() == 1 && ingredients.values().iterator().next() == 1 && makes == 9;
    }

    /** The same recipe as another, station aside. */
    public boolean sameAs(FoundRecipe other) {
        // The ingredients compare as maps, so the order they were listed in doesn't matter.
        return makes == other.makes && ingredients.equals(other.ingredients);
    }

    public FoundRecipe mergedWith(FoundRecipe other) {
        return new FoundRecipe(station + " (or " + other.station + ")",
                Math.min(stationOrder, other.stationOrder), ingredients, makes);
    }

    /**
     * Drops empty recipes, merges recipes that differ only in the station they need, and sorts
     * the rest.
     */
    public static List<FoundRecipe> tidy(List<FoundRecipe> found) {
        List<FoundRecipe> out = new ArrayList<>();
        for (FoundRecipe r : found) {
            // Dropping recipes that make nothing also keeps crafts from dividing by zero.
            if (r.ingredients.isEmpty() || r.makes <= 0) continue;
            boolean merged = false;
            for (int i = 0; i < out.size(); i++) {
                FoundRecipe o = out.get(i);
                if (o.sameAs(r)) {
                    // Name both stations, unless the kept one already does.
                    if (!o.station.equals(r.station) && !o.station.contains(r.station)) {
                        out.set(i, o.mergedWith(r));
                    }
                    merged = true;
                    break;
                }
            }
            if (!merged) out.add(r);
        }
        // Unpacking recipes sink to the end; the rest go crafting first, then furnace, then
        // anything else, fewest ingredients first.
        out.sort(Comparator.comparing(FoundRecipe::unpacking)
                .thenComparingInt(FoundRecipe::stationOrder)
                .thenComparingInt(r -> r.ingredients.size()));
        return out;
    }

    /** How many times this recipe has to run to close {@code entry}'s gap. */
    public int crafts(Entry entry) {
        return crafts(entry.left());
    }

    /** How many times this recipe has to run to make {@code amount}, rounded up. */
    public int crafts(int amount) {
        // Ceiling division: 10 with 4 per run takes 3 runs.
        return (amount + makes - 1) / makes;
    }

    /** The ingredients in words, then how many one run makes. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<List<String>, Integer> ing : ingredients.entrySet()) {
            if (!sb.isEmpty()) sb.append(", ");
            sb.append(ing.getValue()).append(' ').append(Names.english(ing.getKey().get(0)));
            if (ing.getKey().size() > 1) sb.append(" (or similar)");
        }
        return sb + ", makes " + makes;
    }

    /**
     * Swaps this line for what it is made of, sized to the gap it was closing.
     *
     * <p>Ingredients merge into matching lines where they exist, so a list never has two lines
     * for the same items. Ingredients with alternatives are added as one line.
     */
    public void apply(PocketListData list, Entry entry) {
        // At least one run, even when the line is already done.
        int crafts = Math.max(1, crafts(entry));
        int at = list.entries.indexOf(entry);
        if (at < 0) return;
        // The line comes out before its ingredients go in, so an ingredient equal to it starts a
        // new line instead of merging into the removed one.
        list.entries.remove(at);

        for (Map.Entry<List<String>, Integer> ing : ingredients.entrySet()) {
            // For example, 3 per run times 3 runs asks for 9, clamped to MAX_NEED.
            int need = Entry.clamp(ing.getValue() * crafts);
            // The key is built the same way as Entry.key, so an either-or ingredient finds its
            // matching line.
            Entry existing = list.find(String.join("|", ing.getKey()));
            if (existing != null) {
                existing.need = Entry.clamp(existing.need + need);
            } else {
                // New lines take the removed line's place in recipe order. at++ keeps the next one
                // after it.
                list.entries.add(Math.min(at, list.entries.size()), new Entry(ing.getKey(), need));
                at++;
            }
        }
    }
}
