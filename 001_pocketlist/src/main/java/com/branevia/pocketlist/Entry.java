package com.branevia.pocketlist;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_156;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** One list row: one or more acceptable items, or an item tag meaning "any of them" (e.g. #minecraft:logs). */
public final class Entry {
    /**
     * Item tag id (namespace:path) for "any of these items" entries (e.g. minecraft:logs),
     * or null when the row lists items.
     */
    public String tag;
    /** Runtime only: how many the player has, recomputed by {@link Counter#update}. */
    transient int have;
    /** Runtime only. */
    transient long flashUntil;

    /** Acceptable item ids when {@code tag} is null. */
    public List<String> items = new ArrayList<>();
    /**
     * need of 0 or less makes the row done at once.
     */
    public int need;

    /** Row for a single item. */
    public static Entry ofItem(class_1792 item, int need) {
        Entry entry = new Entry();
        // Stored as an id string so the row survives JSON and can resolve again when counted.
        entry.items.add(class_7923.field_41178.method_10221(item).toString());
        entry.need = need;
        return entry;
    }

    /** Row for any item in a tag. */
    public static Entry ofTag(class_6862<class_1792> tag, int need) {
        Entry entry = new Entry();
        entry.tag = tag.comp_327().toString();
        entry.need = need;
        return entry;
    }

    /** A row for a group of items: the {@link #ofItem} shape for a lone item, an {@link #items}
     *  group for several. */
    public static Entry ofItems(List<class_1792> group, int need) {
        if (group.size() == 1) {
            // A one-item group gets the same shape, and so the same key(), as ofItem.
            return ofItem(group.getFirst(), need);
        }
        Entry entry = new Entry();
        for (class_1792 item : group) {
            entry.items.add(class_7923.field_41178.method_10221(item).toString());
        }
        entry.need = need;
        return entry;
    }

    /** Same entry, needed count replaced. */
    Entry copyWithNeed(int need) {
        Entry copy = new Entry();
        copy.tag = tag;
        // The list is copied, so editing the copy doesn't change this row. have and the caches are
        // not copied and start fresh.
        copy.items = new ArrayList<>(items);
        copy.need = need;
        return copy;
    }

    /** Identity key: the tag prefixed with '#', or all item ids joined with '|'. */
    public String key() {
        // Example: items ["a:x", "a:y"] give "a:x|a:y", and a tag "t:logs" gives "#t:logs". Item
        // order changes the key.
        return tag != null ? "#" + tag : String.join("|", items);
    }

    /** Have count computed by the last {@link Counter#update} pass (0 before the first). */
    public int have() {
        return have;
    }

    public boolean done() {
        return have >= need;
    }

    /** Convenience: whether the given item stack satisfies this entry. */
    public boolean matches(class_1799 candidate) {
        return !candidate.method_7960() && matches(candidate.method_7909());
    }

    /** Convenience: whether the given item type satisfies this entry. */
    public boolean matches(class_1792 candidate) {
        if (tag != null) {
            class_6862<class_1792> key = tagKey();
            // A tag id that doesn't parse matches nothing.
            return key != null && candidate.method_40131().method_40220(key);
        }
        if (itemSet == null) {
            // Built once; later edits to items don't update it. Ids that don't resolve are left
            // out.
            itemSet = new HashSet<>(options()); // cached
        }
        return itemSet.contains(candidate);
    }

    /**
     * Gson skips transient fields, so this cache is never written or read from disk.
     */
    private transient Set<class_1792> itemSet;

    /** Convenience: the first matching item, or null if none. */
    public class_1792 mainItem() {
        List<class_1792> options = options();
        return options.isEmpty() ? null : options.getFirst();
    }

    /** The icon to use in the UI: cycles through the options once a second, with a fallback
     *  item when there are none. */
    public class_1799 icon() {
        List<class_1792> options = options();
        if (options.isEmpty()) {
            return new class_1799(class_1802.field_8077);
        }
        // Example: 3 options at 7500 ms gives 7 % 3 = 1, the second option.
        int index = (int) (class_156.method_658() / 1000 % options.size());
        return new class_1799(options.get(index));
    }

    /** Display name: the tag's readable name, or the first item's name, marked as "or similar"
     *  when there are several. */
    public class_2561 name() {
        if (tag != null) {
            // Derive a readable name from the tag id's path.
            class_2960 id = class_2960.method_12829(tag);
            // An unparseable tag falls back to the whole string. Example leaf "stone_tools/pick"
            // reads "stone tools pick".
            String leaf = id == null ? tag : id.method_12832();
            String words = leaf.replace('/', ' ').replace('_', ' ').toLowerCase(Locale.ROOT);
            return class_2561.method_43469("pocket_list.any", words);
        }
        List<class_1792> options = options();
        if (options.isEmpty()) {
            // When nothing resolves, the raw first id is shown, or "?" if there are no ids at all.
            return class_2561.method_43470(items.isEmpty() ? "?" : items.getFirst());
        }
        class_2561 first = new class_1799(options.getFirst()).method_7964();
        return options.size() == 1 ? first : class_2561.method_43469("pocket_list.or_similar", first);
    }

    /** Max stack size of the first option, or 64 when there are none. */
    public int stackSize() {
        List<class_1792> options = options();
        return options.isEmpty() ? 64 : new class_1799(options.getFirst()).method_7914();
    }

    /** Every item that counts: the listed items or a tag's members. */
    List<class_1792> options() {
        List<class_1792> out = new ArrayList<>();
        if (tag != null) {
            class_6862<class_1792> key = tagKey();
            if (key != null) {
                // A tag with no members in the registry yields an empty list.
                class_7923.field_41178.method_40266(key)
                        .map(class_6885::method_40239)
                        .ifPresent(s -> s.map(class_6880::comp_349).forEach(out::add));
            }
            return out;
        }
        for (String id : items) {
            class_2960 parsed = class_2960.method_12829(id);
            if (parsed != null) {
                class_7923.field_41178.method_17966(parsed).ifPresent(out::add);
            }
        }
        return out;
    }

    /** Cached tag key; not serialized. */
    private transient class_6862<class_1792> tagKey;

    private class_6862<class_1792> tagKey() {
        // A null result isn't cached, so an unparseable tag is parsed again on every call.
        if (tagKey == null) {
            class_2960 id = class_2960.method_12829(tag);
            tagKey = id == null ? null : class_6862.method_40092(class_7924.field_41197, id);
        }
        return tagKey;
    }
}
