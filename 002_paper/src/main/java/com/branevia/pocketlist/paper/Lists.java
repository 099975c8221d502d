package com.branevia.pocketlist.paper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jspecify.annotations.Nullable;

/**
 * A player's saved lists and which one is active, backed by one JSON string in their persistent data
 * so it survives restarts. Bukkit-free (it uses only GSON); {@link PlayerData} wraps it in a Bukkit container.
 */
public final class Lists {
    /**
     * A plain Gson, so the stored JSON is compact with no pretty-printing.
     */
    private static final Gson GSON = new GsonBuilder().create();

    /** All of the player's lists. */
    public List<PocketListData> lists = new ArrayList<>();

    /** Index of the active list in {@link #lists}, wrapped into range by {@link #active()}. */
    public int active;

    /** Parses the stored JSON, dropping broken lists and entries. Never returns null. */
    public static Lists fromJson(@Nullable String json) {
        if (json == null || json.isBlank()) {
            return new Lists();
        }
        try {
            Lists parsed = GSON.fromJson(json, Lists.class);
            // Gson yields null for input that is only a JSON null literal.
            if (parsed == null) return new Lists();
            // An explicit JSON null replaces the field initializer, so empty collections are
            // restored here.
            if (parsed.lists == null) parsed.lists = new ArrayList<>();
            parsed.lists.removeIf(Objects::isNull);
            for (PocketListData list : parsed.lists) {
                if (list.entries == null) list.entries = new ArrayList<>();
                // Only entries with at least one item and a need above zero survive a load.
                list.entries.removeIf(entry -> entry == null || entry.items == null
                        || entry.items.isEmpty() || entry.need <= 0);
                if (list.name == null || list.name.isBlank()) list.name = "List";
            }
            return parsed;
        } catch (JsonSyntaxException broken) {
            return new Lists();
        }
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    /** The active list, creating the first one if the player somehow has none. */
    public PocketListData active() {
        if (lists.isEmpty()) {
            lists.add(new PocketListData("List 1"));
        }
        // floorMod keeps the index in range even when negative, e.g. -1 with 3 lists becomes 2,
        // and stores it back.
        active = Math.floorMod(active, lists.size());
        return lists.get(active);
    }

    public PocketListData addList(@Nullable String name) {
        // Default names count existing lists, e.g. 2 lists gives "List 3", so names can repeat
        // after deletions.
        PocketListData list = new PocketListData(PocketListData.tidyName(name, "List " + (lists.size() + 1)));
        lists.add(list);
        active = lists.size() - 1;
        return list;
    }

    /** Deletes the active list, never below one. */
    public void deleteActive() {
        if (lists.isEmpty()) {
            return;
        }
        // Step back one so the previous list becomes active; active() then recreates "List 1" if
        // none are left.
        lists.remove(Math.floorMod(active, lists.size()));
        if (active > 0) {
            active--;
        }
        active();
    }

    /** Switches to the list with the typed name; false when there is none. */
    public boolean use(String name) {
        for (int i = 0; i < lists.size(); i++) {
            // The first case-insensitive match wins, so of lists with the same name only the
            // earliest can be chosen.
            if (lists.get(i).name.equalsIgnoreCase(name.strip())) {
                active = i;
                return true;
            }
        }
        return false;
    }

    /** Moves the active list by {@code by}, wrapping around. */
    public void step(int by) {
        // Called first so the list is non-empty and the floorMod divisor is never zero.
        active();
        active = Math.floorMod(active + by, lists.size());
    }
}
