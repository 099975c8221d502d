/*
 * Exercises the list rules in-process: reading and writing list text, merging and naming lists
 * through Lists, and Entry keys and names. A one-time setup installs Platform hooks that report a
 * temporary config folder, no loaded mods and no block items. The tests then call ListText, Lists
 * and Entry directly and compare entries through rows(), a compact "need key" string. Lists is
 * reached through static calls, so lists added in one test stay for the next.
 */
package com.branevia.pocketlist;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2477;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules under the list tests: reading and writing list text, adding to lists, entry keys and tag names. */
class ListRulesTest {
    /**
     * Static so the static setup below can hand it to the hooks; JUnit makes it once for the whole
     * class.
     */
    @TempDir static Path config;

    @BeforeAll
    static void hooks() {
        class_2477.load(List.of(PocketList.MOD_ID), ListRulesTest.class.getClassLoader());
        // Installed once for the class and shared by every test.
        Platform.set(new Platform.Hooks() {
            // Every list-code call that asks for the config folder gets the temporary one.
            public Path configDir() { return config; }
            public boolean isModLoaded(String id) { return false; }
            // No mod counts as loaded and no block yields items, so no recipe viewer or world
            // takes part.
            public List<class_1799> blockItems(class_1937 level, class_2338 pos) { return null; }
        });
    }

    /**
     * Joins entries as "need key" pairs separated by ", ", so one assertEquals checks order,
     * counts and resolution together; twelve oak planks become "12 minecraft:oak_planks".
     */
    private static String rows(List<Entry> entries) {
        return entries.stream().map(e -> e.need + " " + e.key()).collect(Collectors.joining(", "));
    }

    @Test
    void readsTablesCsvAndLooseLines() {
        // The lone cell between pipes becomes the title; the separator and the Item/Count header
        // add nothing, leaving one row.
        var table = ListText.read("| Castle |\n+---+---+\n| Item | Count |\n| Oak Planks | 12 |", null);
        assertEquals("Castle", table.title());
        assertEquals("12 minecraft:oak_planks", rows(table.entries()));
        // Loose forms read here: name,count; count,name; "22x"; "x 3"; "*4"; "Coal: 6"; a checked
        // box; and a bare bullet, which counts 1. Zero counts, a bare number and the lone "| Glass
        // |" cell give no entry, and plurals such as torches fold to the singular item.
        var loose = ListText.read("oak log,5\n4,stick\nstone,0\n0,dirt\n22x Dirt\nSand x 3\nGravel*4\nCoal: 6\n"
                + "- [x] 2 torches\n* stones\n42\nObsidian\n| Glass |", null);
        assertNull(loose.title());
        assertEquals("5 minecraft:oak_log, 4 minecraft:stick, 22 minecraft:dirt, 3 minecraft:sand, 4 minecraft:gravel, "
                + "6 minecraft:coal, 2 minecraft:torch, 1 minecraft:stone, 1 minecraft:obsidian", rows(loose.entries()));
    }

    @Test
    void resolvesNamesIdsAndTagsAndReportsTheRest() {
        var read = ListText.read("2 minecraft:oak_log\n3 #minecraft:planks\n1 #minecraft:nope\n1 minecraft:nope\n"
                + "5 oak_planks\n6 Oak  Log\n7 torches\n\"Chest, Large\",4\n99999999999 gold ingot", null);
        // Ids and known tags pass through, a bare path and a name with doubled spaces resolve, and
        // the 11-digit count is cut to 99999.
        assertEquals("2 minecraft:oak_log, 3 #minecraft:planks, 5 minecraft:oak_planks, 6 minecraft:oak_log, "
                + "7 minecraft:torch, 99999 minecraft:gold_ingot", rows(read.entries()));
        // The unknown tag, the unknown id and the quoted CSV name with its comma are reported in
        // input order, with the quotes removed.
        assertEquals(List.of("#minecraft:nope", "minecraft:nope", "Chest, Large"), read.unknown());
    }

    @Test
    void writtenTextReadsBackAsTheSameList() {
        // Built directly rather than through Lists.addList, so the active list stays as it was.
        var list = new Lists.PocketListData();
        list.entries.addAll(ListText.read("3 coal_block\n9 #minecraft:logs\n2 stick", null).entries());
        // Items are written by display name and tags by #id, one per line, each ending in a
        // newline.
        assertEquals("3 Block of Coal\n9 #minecraft:logs\n2 Stick\n", ListText.write(list));
        // Round trip: display names must read back as the same items.
        assertEquals(rows(list.entries), rows(ListText.read(ListText.write(list), null).entries()));
    }

    @Test
    void newListsMergeCapAndNameThemselves() {
        // The name is trimmed and cut to 40 characters. The two stone entries merge, 99990 + 20,
        // and cap at 99999. The zero-count dirt is dropped, which is why the later dirt lands
        // last.
        var list = Lists.addList("  " + "n".repeat(45), List.of(Entry.ofItem(class_1802.get("stone"), 99990),
                Entry.ofItem(class_1802.get("dirt"), 0), Entry.ofItem(class_1802.get("stone"), 20),
                Entry.ofItem(class_1802.get("glass"), 2)));
        assertEquals("n".repeat(40), list.name);
        // A new list becomes active, so Lists.add below goes to it.
        assertSame(list, Lists.active());
        // Glass is already listed, so it becomes 2 + 3 = 5 in place; dirt is new and is appended.
        Lists.add(Entry.ofItem(class_1802.get("glass"), 3));
        Lists.add(Entry.ofItem(class_1802.get("dirt"), 1));
        assertEquals("99999 minecraft:stone, 5 minecraft:glass, 1 minecraft:dirt", rows(list.entries));
        // A blank name falls back to "List N"; this is the second list made through Lists here.
        assertEquals("List 2", Lists.addList(" ", List.of()).name);
    }

    @Test
    void entryKeysAndTagNames() {
        // A group of one item keys the same as that single item.
        assertEquals(Entry.ofItem(class_1802.get("coal"), 1).key(), Entry.ofItems(List.of(class_1802.get("coal")), 1).key());
        Entry group = Entry.ofItems(List.of(class_1802.get("coal"), class_1802.get("charcoal")), 1);
        // A group keys as its item ids joined by "|" in the order given; its name is the first
        // item's name plus " or similar".
        assertEquals("minecraft:coal|minecraft:charcoal", group.key());
        assertEquals("Coal or similar", group.name().getString());
        Entry tag = new Entry();
        tag.tag = "minecraft:stone_tools/pick";
        // A tag keys as "#" plus the tag. Its name is "Any" plus the tag path with "/" and "_"
        // turned into spaces.
        assertEquals("#minecraft:stone_tools/pick Any stone tools pick", tag.key() + " " + tag.name().getString());
    }
}
