/*
 * Tests the mod's rules directly on its classes, with the game started once so that items, recipes
 * and the client exist. The rules covered are Lists.breakDown arithmetic, Recipes merging and
 * ordering, Counter.update over nested containers and the crafting grid, and ChestMemory.nearby
 * for a double chest. All tests share one world; each builds its own list or places its own
 * blocks, and asserts only on those.
 */
package com.branevia.pocketlist;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.*;
import net.minecraft.standin.Game;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules under the game tests: breaking down, merging and ordering recipes, counting, chest places. */
class GameRulesTest {
    @TempDir static Path run;
    private static Game game;

    @BeforeAll
    static void start() {
        // The printed output is discarded, because these tests read the mod's objects rather than
        // the console.
        game = KnotClient.start(run, new PrintStream(new ByteArrayOutputStream(), true, UTF_8));
    }

    private static Entry row(String item, int need) {
        return Entry.ofItem(class_1802.get(item), need);
    }

    private static String rows(List<Entry> entries) {
        return entries.stream().map(e -> e.need + " " + e.key()).collect(Collectors.joining(", "));
    }

    /**
     * Lists every recipe Recipes finds for the item as its station text, its ingredients and its
     * yield, in the order returned.
     */
    private static String recipes(String item) {
        return Recipes.forItem(game.client(), class_1802.get(item)).stream()
                .map(r -> r.where().getString() + ": " + rows(r.ingredients()) + " makes " + r.makes())
                .collect(Collectors.joining("; "));
    }

    @Test
    void breakDownCoversWhatIsMissingInTheGapAndMergesTheRest() {
        Entry torch = row("torch", 10);
        var list = Lists.addList("b", List.of(row("dirt", 1), torch, row("stick", 2)));
        torch.have = 3;
        // Torch needs 10 and has 3, so 7 are missing; at 4 per craft that is 2 crafts, giving 2
        // coal, 4 charcoal and 2 sticks. The first two take the torch's place, and the sticks join
        // the existing stick row, making 4.
        Lists.breakDown(torch, new FoundRecipe(List.of(row("coal", 1), row("stick", 1), row("charcoal", 2)), 4,
                class_1799.field_8037, class_2561.method_43470("here")));
        assertEquals("1 minecraft:dirt, 2 minecraft:coal, 4 minecraft:charcoal, 4 minecraft:stick", rows(list.entries));
    }

    @Test
    void recipesMergeIngredientsAndSortBlocksLastThenByStation() {
        List<Entry> ingredients = List.of(row("paper", 1), row("leather", 1), row("paper", 2));
        // Duplicates are summed into the first one's position: 1 plus 2 paper becomes 3 paper
        // ahead of the leather.
        assertEquals("3 minecraft:paper, 1 minecraft:leather", rows(Recipes.merge(ingredients)));
        // The input list keeps all three rows, so merge returns a new list.
        assertEquals("1 minecraft:paper, 1 minecraft:leather, 2 minecraft:paper", rows(ingredients));
        assertEquals("Crafting Table: 3 minecraft:paper, 1 minecraft:leather makes 1", recipes("book"));
        // The iron block recipe comes last even though it makes 9; the earlier ones are ordered by
        // station.
        assertEquals("Crafting Table: 9 minecraft:iron_nugget makes 1; Furnace or Blast Furnace: 1 minecraft:raw_iron makes 1; "
                + "Furnace or Blast Furnace: 1 #minecraft:iron_ores makes 1; Crafting Table: 1 minecraft:iron_block makes 9",
                recipes("iron_ingot"));
        // A recipe usable at several stations names them all in a single station text.
        assertEquals("Furnace or Smoker, Campfire: 1 minecraft:beef makes 1", recipes("cooked_beef"));
    }

    @Test
    void countsNestedContentsTwoDeepAndNoResultSlots() {
        var list = Lists.addList("c", List.of(row("oak_log", 9), row("oak_planks", 9), row("birch_log", 9),
                row("shulker_box", 9), row("stone", 9), row("dirt", 9)));
        for (String line : List.of("give shulker_box{bundle{stone*5},shulker_box{shulker_box{dirt*4}}}", "offhand birch_log 2",
                "open inventory", "cursor oak_log 3", "click slot 1")) {
            game.act(line);
        }
        Counter.update(game.client());
        game.act("close");
        // Logs 3 in the grid, planks 0 from the result slot, birch 2 in the offhand, shulker boxes
        // 3 (the outer box plus two nested ones), stone 5 from the bundle, and dirt 0 because it
        // sits a third level deep.
        assertEquals("3 0 2 3 5 0", list.entries.stream().map(e -> "" + e.have).collect(Collectors.joining(" ")));
    }

    @Test
    void bothHalvesAreOnePlaceCountedWithinThirtyTwoBlocks() {
        game.act("place chest 4 64 0 east left");
        game.act("place chest 4 64 1 east right");
        game.act("put 4 64 1 glass*5");
        game.act("use 4 64 1");
        game.act("close");
        game.act("put 4 64 0 glass*2");
        game.act("place stone 4 65 0");
        // Stone above the left half; using that half still records its 2 glass.
        game.act("use 4 64 0");
        game.act("tick 10");
        Map<class_1792, Integer> totals = new HashMap<>();
        for (int z : new int[] {32, 31}) {
            game.act("tp 4 64 " + z);
            ChestMemory.nearby(game.client(), totals);
        }
        // Both calls add into one map, so 7 means that exactly one of the two spots counted the
        // double chest, and counted it once as 5 plus 2.
        assertEquals(Map.of(class_1802.get("glass"), 7), totals);
    }
}
