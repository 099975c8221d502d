/*
 * Checks the Paper plugin's rules without a server. Covered are paste parsing into name and count
 * lines, resolution through a lookup the test supplies, need arithmetic and its caps, and tolerant
 * loading of saved JSON. Also covered are recipe tidying, breakdowns sized to what is still
 * missing, the bounded place memory, and sidebar row order. Each test builds its data straight
 * through the plugin classes and compares plain strings or lists.
 */
package com.branevia.pocketlist.paper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.junit.jupiter.api.Test;

/** The rules the plugin's jobs rest on. */
class RulesTest {

    @Test
    void pasteReadsTablesCsvAndLooseLines() {
        // Counts above 99999 are cut to 99999, a zero count drops its line, a bare number gives
        // nothing, and a name with no count means 1.
        assertEquals(List.of(new Paste.Line("Oak Planks", 64), new Paste.Line("Glass", 2), new Paste.Line("Cobblestone", 32),
                        new Paste.Line("stone", 12), new Paste.Line("iron ingot", 5), new Paste.Line("torch", 8),
                        new Paste.Line("sand", 99999), new Paste.Line("dirt", 1)),
                Paste.lines("| Item | Qty |\n|---|---|\n| Oak Planks | 64 |\n\"Glass\",\"2\"\n32,\"Cobblestone\"\n- [x] 12 stone\n"
                        + "* iron ingot x5\n8x torch\nsand: 123456\n0 gravel\n42\ndirt"));
        // Splits on ";" and ","; the lookup gives ids or null, and a lookup giving two ids makes
        // one entry keyed "a|b".
        Paste.Result read = Paste.read(Paste.chatLines("3 torch; 2 nothing, 4 #planks"),
                name -> name.equals("torch") ? List.of("minecraft:torch") : name.equals("#planks") ? List.of("a", "b") : null);
        assertEquals(List.of("3 minecraft:torch", "4 a|b"), read.entries().stream().map(e -> e.need + " " + e.key()).toList());
        assertEquals(List.of("nothing"), read.unknown());
        // Gives singular guesses: the name trimmed and lower-cased, then with "es" removed, then
        // with "s" removed.
        assertEquals(List.of("boxes", "box", "boxe"), Paste.candidates(" Boxes "));
    }

    @Test
    void needArithmetic() {
        // A signed value changes the need and an unsigned one sets it.
        assertEquals(25, Entry.needAfter(10, "+15"));
        // 10 - 20 stops at 1, while a plain 0 is accepted as is.
        assertEquals(1, Entry.needAfter(10, "-20"));
        assertEquals(0, Entry.needAfter(10, "0"));
        assertEquals(Entry.MAX_NEED, Entry.needAfter(10, "500000"));
        // Text that isn't a number gives -1.
        assertEquals(-1, Entry.needAfter(10, "ten"));
        PocketListData list = new PocketListData("  A name that runs on well past the forty characters  ");
        // Trimmed first, then cut to 40 characters, so the kept name ends in a space.
        assertEquals("A name that runs on well past the forty ", list.name);
        list.topUp(List.of("minecraft:stone"), 99_990);
        Entry stone = list.topUp(List.of("minecraft:stone"), 50);
        stone.have = 100_000;
        // Topping up merges into one line: 99990 + 50 caps at MAX_NEED. Having more than needed
        // leaves 0, and the line caps the shown have at the need.
        assertEquals(List.of(1, Entry.MAX_NEED, 0), List.of(list.entries.size(), stone.need, stone.left()));
        assertEquals("99999/99999 Stone", stone.line());
    }

    @Test
    void brokenSavedJsonLoadsWhatItCan() {
        for (String broken : List.of("{", "not json", "[1,2]", "{\"lists\": 5}", "null", "", "{\"lists\":[{\"entries\":[{\"items\":\"a\"}]}]}")) {
            // Each broken input, including an items value that is a string, loads as no lists
            // rather than throwing.
            assertTrue(Lists.fromJson(broken).lists.isEmpty(), broken);
        }
        // Null lists and entries are skipped, and entries with empty or missing items or a need of
        // 0 are dropped. A blank name becomes "List", and an active index of -1 ends at 1, list B.
        Lists kept = Lists.fromJson("{\"lists\":[null,{\"name\":\" \",\"entries\":[{\"items\":[\"minecraft:stone\"],\"need\":3},"
                + "{\"items\":[],\"need\":2},{\"need\":5},null,{\"items\":[\"minecraft:dirt\"],\"need\":0}]},{\"name\":\"B\"}],\"active\":-1}");
        assertEquals("B", kept.active().name);
        assertEquals(1, kept.active);
        PocketListData first = kept.lists.get(0);
        assertEquals(List.of("List", "3 minecraft:stone"), List.of(first.name, first.entries.get(0).need + " " + first.entries.get(0).key()));
        assertEquals(1, first.entries.size());
        // Saving and reloading gives the same JSON.
        assertEquals(kept.toJson(), Lists.fromJson(kept.toJson()).toJson());
    }

    private static LinkedHashMap<List<String>, Integer> needs(Object... itemsThenCount) {
        LinkedHashMap<List<String>, Integer> out = new LinkedHashMap<>();
        // Arguments come in pairs: a "|"-separated item group, then its count; insertion order is
        // kept.
        for (int i = 0; i < itemsThenCount.length; i += 2) out.put(List.of(((String) itemsThenCount[i]).split("\\|")), (Integer) itemsThenCount[i + 1]);
        return out;
    }

    @Test
    void recipesAreTidiedAndBreakdownsSizedToTheGap() {
        List<FoundRecipe> tidy = FoundRecipe.tidy(List.of(
                new FoundRecipe("Crafting Table", 0, needs("iron_block", 1), 9),
                new FoundRecipe("Furnace", 1, needs("raw_iron", 1), 1),
                new FoundRecipe("Stonecutter", 2, needs("a", 1), 1),
                new FoundRecipe("Blast Furnace", 1, needs("raw_iron", 1), 1),
                new FoundRecipe("Crafting Table", 0, needs("nugget", 9, "b", 1), 1),
                new FoundRecipe("Furnace", 1, needs(), 1)));
        // The recipe with no inputs is dropped. The same inputs at two stations merge into one row
        // naming both. The makes-9 recipe ends last.
        assertEquals(List.of("Crafting Table: 9 Nugget, 1 B, makes 1", "Furnace (or Blast Furnace): 1 Raw Iron, makes 1",
                "Stonecutter: 1 A, makes 1", "Crafting Table: 1 Iron Block, makes 9"),
                tidy.stream().map(r -> r.station() + ": " + r.describe()).toList());

        PocketListData list = new PocketListData("t");
        list.topUp(List.of("dirt"), 1);
        Entry sticks = list.topUp(List.of("stick"), 64);
        list.topUp(List.of("oak_planks", "spruce_planks"), 5);
        sticks.have = 10;
        // 54 sticks left at 4 a craft: 14 crafts.
        new FoundRecipe("Crafting Table", 0, needs("bamboo", 1, "oak_planks|spruce_planks", 2), 4).apply(list, sticks);
        // The stick line goes. Bamboo becomes 1 × 14, and the planks group grows by 2 × 14 = 28
        // from 5 to 33.
        assertEquals(List.of("1 dirt", "14 bamboo", "33 oak_planks|spruce_planks"), list.entries.stream().map(e -> e.need + " " + e.key()).toList());
    }

    @Test
    void rememberedPlacesKeepTheNewest() {
        UUID world = UUID.randomUUID();
        Remembered memory = new Remembered();
        // MAX + 2 places, then x 2 again: x 0 and x 1 fall out, and x 2 moves to the newest end,
        // so x 3 is first.
        for (int x = 0; x < Remembered.MAX + 2; x++) memory.add(new Remembered.Place(world, x, 64, 0));
        memory.add(new Remembered.Place(world, 2, 64, 0));
        assertEquals(List.of(Remembered.MAX, 3, 2), List.of(memory.size(), memory.all().get(0).x(), memory.all().getLast().x()));
        // Lines that don't parse after the saved text are skipped on load.
        Remembered back = Remembered.load(memory.save() + "garbage\n1 2 3\nnot-a-uuid 1 2 3\n");
        assertEquals(memory.all(), back.all());
        // A place needs a world id and three coordinates.
        assertNull(Remembered.Place.parse(world + " 1 2"));
    }

    @Test
    void sidebarRowsPutUnfinishedFirstAndCap() {
        PocketListData list = new PocketListData("Mine");
        list.topUp(List.of("minecraft:stone"), 3).have = 5;
        list.topUp(List.of("minecraft:dirt"), 4).have = 1;
        list.topUp(List.of("minecraft:oak_planks", "minecraft:spruce_planks"), 8);
        list.topUp(List.of("minecraft:sand"), 1);
        PlainTextComponentSerializer plain = PlainTextComponentSerializer.plainText();
        assertEquals(List.of("1/4 item.minecraft.dirt", "0/8 item.minecraft.oak_planks (or similar)", "...and 2 more"),
                Sidebar.rows(list, 2).stream().map(plain::serialize).toList());
        // A finished row shows its have capped at the need.
        assertEquals("3/3 item.minecraft.stone", plain.serialize(Sidebar.rows(list, 15).getLast()));
        // The title counts finished lines: 1 of 4.
        assertEquals("Mine  1/4", plain.serialize(Sidebar.title(list)));
        list.entries.forEach(e -> e.have = e.need);
        assertEquals("Mine: all gathered!", plain.serialize(Sidebar.title(list)));
        for (int i = 0; i < 12; i++) list.topUp(List.of("minecraft:item_" + i), 1);
        // A sidebar holds 15 lines, so at 15 the overflow row takes the last one.
        List<Component> full = Sidebar.rows(list, 15);
        // 16 lines at 15 fill 14 rows and the overflow row.
        assertEquals(List.of(15, "...and 2 more"), List.of(full.size(), plain.serialize(full.getLast())));
    }
}
