package com.branevia.pocketlist;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1132;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1716;
import net.minecraft.class_1722;
import net.minecraft.class_1733;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2336;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_5218;
import net.minecraft.class_642;
import net.minecraft.class_7923;

/** Remembers contents of storage you've opened and counts it toward the hunt. */
public final class ChestMemory {
    /** Only places within this many blocks count. */
    static final int RADIUS = 32;
    /** How long (ticks) after clicking a block a container screen may count as "you meant that one". */
    private static final int OPEN_WINDOW = 20;
    /** Ticks to wait after clicking a block before reading its storage. */
    static final int STORAGE_WAIT = 10;

    /**
     * A plain Gson writes Place fields by their names, so renaming dimension, x, y, z, items or
     * live stops existing files from loading into those fields.
     */
    private static final Gson GSON = new GsonBuilder().create();
    /**
     * Each world or server gets its own file in this folder; fileFor picks the name.
     */
    private static final Path FOLDER = Platform.configDir().resolve("pocket_list").resolve("chests");

    /** One remembered storage spot with its last-seen contents. */
    static final class Place {
        String dimension;
        int x, y, z;
        /**
         * Item ids are stored as strings so the map writes straight to JSON. Ids that no longer
         * resolve are skipped when counting, not dropped.
         */
        Map<String, Integer> items = new HashMap<>();  // item id → count
        /** Read from the block's own storage rather than a menu; such places are refreshed
         *  while you're near them. */
        boolean live;

        class_2338 pos() {
            return new class_2338(x, y, z);
        }

        /**
         * Example: dimension "d" at 1, 64, -3 gives "d 1 64 -3". canonical builds the same format
         * by hand to drop the other chest half, so the two must stay in step.
         */
        String key() {
            return dimension + " " + x + " " + y + " " + z;
        }
    }

    /**
     * Keyed by Place.key(); a newer record for the same spot replaces the older one.
     */
    private static final Map<String, Place> REMEMBERED = new HashMap<>();

    private static Path file;                // null = no server/world joined
    private static class_2338 lastUsed;      // click seen, awaiting the screen
    private static long lastUsedTick;
    private static class_2338 usedBlock;     // clicked block, awaiting the delayed storage read
    private static String open;              // dim+pos of the container screen now open
    private static class_465<?> watched;
    private static Place watchedPlace;

    private ChestMemory() {
    }

    /** A block was right-clicked in the world; the screen that may follow is probably this
     *  container, and its storage is read a little later. */
    public static void onUseBlock(class_1937 level, class_2338 pos) {
        if (level.method_8608()) {
            lastUsed = pos.method_10062();
            // One click starts both paths. If a remembered container screen opens within the
            // window, onScreenInit cancels the delayed read. If the screen opens after
            // STORAGE_WAIT ticks, the read has already happened.
            usedBlock = lastUsed;
            lastUsedTick = level.method_8510();
        }
    }

    public static void onScreenInit(class_310 mc, class_437 screen) {
        if (!(screen instanceof class_465<?> containerScreen)) {
            return;
        }
        // A click more than OPEN_WINDOW ticks old is ignored: clicked at tick 100, a screen at
        // tick 121 doesn't count. lastUsed is not cleared here.
        if (mc.field_1687 == null || lastUsed == null || mc.field_1687.method_8510() - lastUsedTick > OPEN_WINDOW) {
            return;
        }
        // A container screen opened: its menu is read on close instead of the delayed peek.
        usedBlock = null;
        if (!remembers(containerScreen.method_17577())) {
            return;
        }
        // Ender chests aren't tied to their position.
        if (mc.field_1687.method_8320(lastUsed).method_26204() instanceof class_2336) {
            return;
        }
        // canonical also removes any record kept under the other half of a double chest.
        class_2338 canonical = canonical(mc.field_1687, lastUsed);
        String dimension = mc.field_1687.method_27983().method_29177().toString();
        // The click is used up, so a second screen in the same window isn't pinned to this block.
        lastUsed = null;

        Place place = new Place();
        place.dimension = dimension;
        place.x = canonical.method_10263();
        place.y = canonical.method_10264();
        place.z = canonical.method_10260();
        // nearby() skips this key while the screen is open, because Counter.update already counts
        // the open menu's slots.
        open = place.key();
        watched = containerScreen;
        watchedPlace = place;
    }

    public static void onScreenRemoved(class_437 screen) {
        // Only the exact screen instance recorded in onScreenInit is read.
        if (screen != watched || watchedPlace == null) {
            return;
        }
        Place place = watchedPlace;
        // Count everything in the menu except the player's own inventory slots; nested
        // containers are counted by their contents too.
        Map<class_1792, Integer> totals = new HashMap<>();
        for (class_1735 slot : watched.method_17577().field_7761) {
            if (!(slot.field_7871 instanceof class_1661)) {
                Counter.add(slot.method_7677(), totals, 0);
            }
        }
        watched = null;
        watchedPlace = null;
        // watchedPlace starts with an empty map, so the result is exactly what the menu held at
        // close.
        totals.forEach((item, count) ->
                place.items.put(class_7923.field_41178.method_10221(item).toString(), count));
        // Kept even when empty.
        REMEMBERED.put(place.key(), place);
        if (place.key().equals(open)) {
            open = null;
        }
        save();
    }

    /** A few ticks after a block click: read what the block's storage holds right now. */
    public static void onTick(class_310 mc) {
        // The read happens on the first tick at least STORAGE_WAIT ticks after the click: clicked
        // at tick 100, read at tick 110 or later.
        if (usedBlock == null || mc.field_1687 == null
                || mc.field_1687.method_8510() - lastUsedTick < STORAGE_WAIT) {
            return;
        }
        class_2338 pos = usedBlock;
        usedBlock = null;
        rememberStorage(mc, pos);
    }

    public static void onJoin(class_310 mc) {
        // Load on a later client task rather than right away.
        mc.execute(() -> load(mc));
    }

    public static void onDisconnect() {
        // Save runs before file is cleared, because save does nothing without a file.
        save();
        REMEMBERED.clear();
        file = null;
        lastUsed = null;
        usedBlock = null;
        open = null;
        watched = null;
        watchedPlace = null;
    }

    /** Container menus whose contents are worth remembering. */
    private static boolean remembers(class_1703 menu) {
        // Only these four menu kinds are recorded. Other screens still cancel the delayed storage
        // read.
        return menu instanceof class_1707
                || menu instanceof class_1733
                || menu instanceof class_1722
                || menu instanceof class_1716;
    }

    /** Record a clicked block's contents from its own storage (not the GUI menu). No
     *  readable contents, or none at all, records nothing. */
    private static void rememberStorage(class_310 mc, class_2338 pos) {
        if (mc.field_1687 == null || !mc.field_1687.method_8477(pos)) {
            return;
        }
        // No block entity, nothing stored.
        if (mc.field_1687.method_8321(pos) == null) {
            return;
        }
        Map<String, Integer> items = contents(mc.field_1687, pos);
        // Unlike the menu path, empty or unreadable storage leaves any existing record for this
        // spot untouched.
        if (items == null || items.isEmpty()) {
            return;
        }
        // Canonicalizing first makes both halves of a double chest share one key.
        class_2338 canonical = canonical(mc.field_1687, pos);
        Place place = new Place();
        place.dimension = mc.field_1687.method_27983().method_29177().toString();
        place.x = canonical.method_10263();
        place.y = canonical.method_10264();
        place.z = canonical.method_10260();
        place.items = items;
        place.live = true;
        REMEMBERED.put(place.key(), place);
        save();
    }

    /** The items this block's storage reports, or null when they can't be read. */
    private static Map<String, Integer> contents(class_1937 level, class_2338 pos) {
        List<class_1799> stacks;
        try {
            // A failure in the platform read counts as unreadable, the same as null.
            stacks = Platform.blockItems(level, pos);
        } catch (RuntimeException fetchFailed) {
            return null;
        }
        if (stacks == null) {
            return null;
        }
        // Nested containers count with their contents too.
        Map<class_1792, Integer> totals = new HashMap<>();
        for (class_1799 stack : stacks) {
            if (!stack.method_7960()) {
                Counter.add(stack, totals, 0);
            }
        }
        Map<String, Integer> out = new HashMap<>();
        totals.forEach((item, count) ->
                out.put(class_7923.field_41178.method_10221(item).toString(), count));
        return out;
    }

    /** Double chests register one place (the half with the lower z then x); single chests
     *  as-is. Records of the other half are dropped. */
    private static class_2338 canonical(class_1937 level, class_2338 pos) {
        // Blocks that aren't chests, and single chests, keep their own position.
        class_2680 state = level.method_8320(pos);
        if (state.method_26204() instanceof class_2281
                && state.method_11654(class_2281.field_10770) != class_2745.field_12569) {
            class_2338 other = pos.method_10093(class_2281.method_9758(state)).method_10062();
            String dimension = level.method_27983().method_29177().toString();
            // Whichever half compares lower becomes main. Both halves give the same answer, so
            // clicking either half records the same spot.
            boolean mainIsOther = other.method_10265(pos) < 0;
            class_2338 main = mainIsOther ? other : pos;
            class_2338 second = main == other ? pos : other;
            // The other half's record is removed every time this runs, not only when one exists.
            REMEMBERED.remove(dimension + " " + second.method_10263() + " " + second.method_10264() + " "
                    + second.method_10260());
            return main;
        }
        return pos;
    }

    /** Merge remembered storage near you into the inventory map, pruning places whose
     *  storage is gone. */
    static void nearby(class_310 mc, Map<class_1792, Integer> into) {
        if (mc.field_1687 == null || mc.field_1724 == null) {
            return;
        }
        String dimension = mc.field_1687.method_27983().method_29177().toString();
        class_2338 here = mc.field_1724.method_24515();
        boolean changed = false;
        Iterator<Place> it = REMEMBERED.values().iterator();
        while (it.hasNext()) {
            Place place = it.next();
            // The open container is left out so its items aren't counted twice.
            if (!place.dimension.equals(dimension) || place.key().equals(open)) {
                continue;
            }
            class_2338 pos = place.pos();
            // The distance is checked before any pruning, so refreshing only happens close by, but
            // every near place still counts.
            boolean near = pos.method_19771(here, RADIUS);
            // When this check fails, the place is neither pruned nor refreshed, and it still
            // counts if near.
            if (mc.field_1687.method_8477(pos)) {
                if (mc.field_1687.method_8321(pos) == null) {
                    it.remove();  // the block is really gone
                    changed = true;
                    continue;
                }
                // Live places are refreshed only when close.
                if (place.live && near) {
                    Map<String, Integer> fresh = contents(mc.field_1687, pos);
                    if (fresh == null) {
                        // A live place whose storage stops being readable is forgotten, not kept
                        // with old contents.
                        it.remove();  // storage can't be read any more
                        changed = true;
                        continue;
                    }
                    if (!fresh.equals(place.items)) {
                        place.items = fresh;   // contents changed
                        changed = true;
                    }
                }
            }
            // Menu records and live records count the same way once near.
            if (near) {
                place.items.forEach((id, count) -> {
                    // Ids that don't parse or don't resolve are skipped for now and stay in the
                    // record.
                    class_2960 identifier = class_2960.method_12829(id);
                    if (identifier != null) {
                        class_7923.field_41178.method_17966(identifier)
                                .ifPresent(item -> into.merge(item, count, Integer::sum));
                    }
                });
            }
        }
        // Saves at most once per pass, and only after a prune or a content change.
        if (changed) {
            save();
        }
    }

    private static void load(class_310 mc) {
        REMEMBERED.clear();
        file = fileFor(mc);
        // With no file, memory stays empty for this session.
        if (file == null || !Files.exists(file)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            List<Place> places = GSON.fromJson(reader, new TypeToken<List<Place>>() {}.getType());
            if (places != null) {
                for (Place place : places) {
                    // Gson leaves missing fields null; such entries would fail in key() or
                    // counting, so they are dropped.
                    if (place != null && place.dimension != null && place.items != null) {
                        REMEMBERED.put(place.key(), place);
                    }
                }
            }
        } catch (IOException | RuntimeException badFile) {
            // A parse failure happens before any entry is added, so memory stays empty.
            PocketList.LOGGER.warn("Pocket List: couldn't read remembered chests from {}; starting fresh", file, badFile);
        }
    }

    private static void save() {
        if (file == null) {
            return;
        }
        try {
            // A snapshot, so the write doesn't iterate the live map.
            List<Place> places = new ArrayList<>(REMEMBERED.values());
            SafeFiles.write(file, writer -> GSON.toJson(places, writer));
        } catch (IOException saveFailed) {
            PocketList.LOGGER.warn("Pocket List: couldn't save remembered chests to {}", file, saveFailed);
        }
    }

    private static Path fileFor(class_310 mc) {
        class_1132 server = mc.method_1576();
        String name;
        if (server != null) {
            Path root = server.method_27050(class_5218.field_24188).toAbsolutePath().normalize();
            // The file is named after the world's save folder.
            name = "world-" + root.getFileName();
        } else {
            class_642 data = mc.method_1558();
            if (data == null || data.field_3761 == null || data.field_3761.isBlank()) {
                return null;
            }
            name = "server-" + data.field_3761;
        }
        // Example: "world-My World" becomes "world-my_world.json". Different names can collide,
        // such as "a b" and "a_b".
        return FOLDER.resolve(name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_") + ".json");
    }
}
