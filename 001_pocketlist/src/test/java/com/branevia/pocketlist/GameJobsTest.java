/*
 * Drives one game session through the Fabric start and checks the mod's jobs end to end: breaking
 * rows down into ingredients, pinning hovered items, counting what the player holds, remembering
 * containers, drawing the HUD, the settings screen and the welcome toast. The game starts once in
 * @BeforeAll, and every test shares it, the captured output and the config under one temporary run
 * folder. Because of that, the tests run by @Order and each later test sees the state the earlier
 * ones leave. Most tests paste their own list first, which becomes the active list that rows()
 * reads.
 */
package com.branevia.pocketlist;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.standin.Game;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Breaking down, pinning, counting, chest memory, the HUD, settings and the welcome from the Fabric start, one session in order (the game starts once a JVM). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameJobsTest {
    /**
     * Static, so the single run folder lasts as long as the single game start.
     */
    @TempDir static Path run;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static Game game;
    /**
     * The output of the start itself, kept for welcome(), which runs last, after the shared buffer
     * has been reset many times.
     */
    private static String started;

    @BeforeAll
    static void start() {
        game = KnotClient.start(run, new PrintStream(printed, true, UTF_8));
        started = printed.toString(UTF_8);
    }

    /**
     * Runs the lines in order and returns all they printed as one string; because of the reset, an
     * empty result proves that the steps printed nothing.
     */
    private static String act(String... lines) {
        printed.reset();
        for (String line : lines) game.act(line);
        return printed.toString(UTF_8);
    }

    /** A new active list pasted from these lines, the screen closed again. */
    private static void paste(String lines) {
        // The sequence opens the screen, pastes and closes the screen, so the caller is back over
        // the game and nothing else is open.
        act("clipboard " + lines, "key K", "click Paste", "key K");
    }

    private static String rows() {
        // Renders the active list as need-and-key pairs in order, so a test can compare the whole
        // list, tags included, as one string.
        return Lists.active().entries.stream().map(e -> e.need + " " + e.key()).collect(Collectors.joining(", "));
    }

    private static String file(String path) throws IOException {
        // Reads a file below the run's config folder, where the mod saves both the lists and the
        // chest memory.
        return Files.readString(run.resolve("config/" + path));
    }

    @Test
    @Order(1)
    void breakDown() {
        paste("10 torch\\n2 stick\\n1 dirt");
        // With 2 torches held, 8 of the 10 are missing; at 4 torches per craft that is 2 crafts,
        // so 2 coals and 2 sticks, and the new sticks merge with the existing 2 into 4.
        act("give torch 2", "key K", "click Break down #1");
        assertEquals("2 #minecraft:coals, 4 minecraft:stick, 1 minecraft:dirt", rows());
        // The smaller window leaves room for fewer recipes, so the chooser for the stick row spans
        // two pages.
        act("window 640 240 2");
        assertTrue(act("click Break down #2", "print").contains("Page 1/2"));
        assertTrue(act("click Cancel").contains("screen PocketListScreen"));
        String chooser = act("click Break down #2", "click >", "print");
        assertTrue(chooser.contains("Page 2/2") && chooser.contains("minecraft:bamboo"), chooser);
        act("click Crafting Table", "window 1920 1080 2");
        // The 4 sticks become 8 bamboo through the Crafting Table recipe picked on page 2; the
        // other rows stay where they were.
        assertEquals("2 #minecraft:coals, 8 minecraft:bamboo, 1 minecraft:dirt", rows());
        // Dirt has no recipe, so breaking it down shows a message instead of changing the list.
        assertTrue(act("click Break down #3", "print").contains("No recipe found for Dirt"));
        act("key K", "join server example.org"); // a server that sent no recipes: the recipe book serves
        paste("4 torch");
        act("key K", "click Break down", "key K", "join");
        // On the server the recipe book still serves the break-down: 4 torches are a single craft,
        // so 1 of the coals tag and 1 stick.
        assertEquals("1 #minecraft:coals, 1 minecraft:stick", rows());
    }

    @Test
    @Order(2)
    void pin() throws IOException {
        paste("1 dirt");
        act("give oak_log 5", "open inventory", "hover slot 37");
        // Z over the oak logs pins them and plays the page-turn sound.
        assertTrue(act("key Z").contains("sound minecraft:item.book.page_turn"));
        act("key shift+Z", "close", "open crafting", "open recipebook", "hover recipe torch", "key Z", "key shift+Z", "close");
        // Z adds one and shift+Z a stack of 64, giving 65 oak logs; on the torch recipe, 65
        // torches at 4 per craft round up to 17 crafts, hence 17 coals and 17 sticks.
        assertEquals("1 minecraft:dirt, 65 minecraft:oak_log, 17 #minecraft:coals, 17 minecraft:stick", rows());
        // Pinning saves the list to the config at once.
        assertTrue(file("pocket_list.json").contains("\"need\": 65"));
        act("open creative", "click Search");
        // With the creative search box focused, Z is typed as text and pins nothing, so the step
        // prints nothing at all.
        assertEquals("", act("hover slot 0", "key Z"), "typed into the search box");
        act("close");
    }

    @Test
    @Order(3)
    void count() {
        paste("99 cobblestone\\n99 sand\\n99 birch_planks\\n99 birch_log");
        act("give cobblestone 3", "offhand cobblestone 2", "give shulker_box{bundle{cobblestone*5},sand*4}", "open crafting",
                "cursor birch_log 2");
        assertTrue(act("tick 10", "print").contains("\"2/99 Birch Log\""));
        // Once put into the crafting grid, the logs still count, but the planks offered in the
        // result slot do not.
        String counted = act("click slot 1", "tick 10", "print");
        assertTrue(counted.contains("\"10/99 Cobblestone\"") && counted.contains("\"4/99 Sand\"")
                && counted.contains("\"2/99 Birch Log\"") && counted.contains("\"0/99 Birch Planks\""), counted);
        assertTrue(act("close", "open creative", "tick 10", "print").contains("\"10/99 Cobblestone\""));
        act("close");
        paste("2 gravel");
        act("tick 10");
        // Gathering the last gravel finishes the list and shows one toast; the next ticks print
        // nothing, so the toast is not repeated.
        assertTrue(act("give gravel 2", "tick 10").contains("toast \"List finished!\""));
        assertEquals("", act("tick 10"));
    }

    @Test
    @Order(4)
    void chestMemory() throws IOException {
        paste("99 glass\\n99 obsidian\\n99 diamond\\n99 gold_ingot\\n99 iron_ingot\\n99 coal\\n99 ender_pearl");
        act("place chest 0 64 2 north left", "place chest 1 64 2 north right", "put 0 64 2 glass*20", "use 1 64 2", "close",
                "use 0 64 2", "close", "place ender_chest 11 64 0", "use 11 64 0", "cursor ender_pearl 3", "click slot 0", "close");
        for (String block : new String[] {"barrel 3 obsidian*7", "shulker_box 5 diamond*3", "hopper 7 gold_ingot*2", "dispenser 9 iron_ingot*4"}) {
            String[] w = block.split(" ");
            String at = " " + w[1] + " 64 0";
            // Places each kind of container at its own x on row z 0, fills it, then opens and
            // closes it so that it is remembered.
            act("place " + w[0] + at, "put" + at + " " + w[2], "use" + at, "close");
        }
        // Stone on top of this chest does not stop its 6 coal from being counted after a few
        // ticks.
        act("place chest 0 64 -5", "place stone 0 65 -5", "put 0 64 -5 coal*6", "use 0 64 -5", "tick 10");
        String near = act("tick 10", "print");
        for (String have : new String[] {"20/99 Glass", "7/99 Obsidian", "3/99 Diamond", "2/99 Gold Ingot", "4/99 Iron Ingot",
                "6/99 Coal", "0/99 Ender Pearl"}) {
            assertTrue(near.contains("\"" + have), have);
        }
        // Forty blocks away, the remembered containers no longer count toward the list.
        assertTrue(act("tp 40 64 0", "tick 10", "print").contains("\"0/99 Glass"));
        act("tp 0 64 0", "break 3 64 0", "tick 10", "leave");
        String saved = file("pocket_list/chests/world-new_world.json");
        // After the barrel at x 3 is broken, the saved memory keeps the double chest under its
        // left half only and holds neither the barrel nor the ender chest at x 11.
        assertTrue(saved.contains("\"x\":0,\"y\":64,\"z\":2") && !saved.contains("\"x\":1,") && !saved.contains("\"x\":3,")
                && !saved.contains("\"x\":11,"), saved);
        // Rejoining loads the memory again, so the glass counts once more.
        assertTrue(act("join", "tick 10", "print").contains("20/99 Glass"));
    }

    @Test
    @Order(5)
    void hud() throws IOException {
        paste("1 torch\\n5 feather\\n5 string\\n5 leather");
        String hud = act("tick 10", "print");
        // The HUD starts at the top left with the list title, and an unfinished row (feather)
        // comes before the finished torch row.
        assertTrue(hud.contains("hud text 7,7 \"List") && hud.indexOf("0/5 Feather") < hud.indexOf("1/1 Torch"), hud);
        act("modmenu pocket_list", "clickat 340 67", "click Top Left", "click Done", "effect speed");
        hud = act("print");
        // Moved to the top left with one status effect active, the box starts at y 30 and shows
        // fewer rows, summing the rest as "...and 2 more" so Leather is left out.
        assertTrue(hud.matches("(?s).*hud fill 8\\d\\d,30 .*\"\\.\\.\\.and 2 more\".*") && !hud.contains("Leather"), hud);
        // A second effect pushes the box further down, to y 56.
        assertTrue(act("effect poison", "print").matches("(?s).*hud fill 8\\d\\d,56 .*"));
        act("effect clear", "modmenu pocket_list", "click Top Right", "click Done");
        assertTrue(act("print").contains("hud fill 4,476 "));
        assertTrue(act("window 300 300 1", "print").contains("hud fill 4,180 "), "lifted over the hotbar");
        act("window 1920 1080 2");
        // The HUD is hidden while the debug screen shows; the next check toggles debug off and
        // opens the list screen, which hides it as well.
        assertFalse(act("debug", "print").contains("hud text 7,"));
        assertFalse(act("debug", "key K", "print").contains("hud text 7,"));
        act("key K", "bind key.pocket_list.toggle_hud H");
        // Each press of the rebound toggle key flips the HUD and saves the flag to the config.
        assertFalse(act("key H", "print").contains("hud text 7,"));
        assertTrue(file("pocket_list.json").contains("\"hud\": false"));
        assertTrue(act("key H", "print").contains("hud text 7,"));
    }

    @Test
    @Order(6)
    void settings() throws IOException {
        assertTrue(act("key K", "click Settings").contains("screen PocketListSettingsScreen"));
        act("click Show HUD", "click Bottom Left", "clickat 470 67", "click Count Chests");
        Lists.Data data = Lists.data();
        // The values come from the live Lists.data before Done is clicked; Done then returns to
        // the list screen and saves them.
        assertEquals("false BOTTOM_RIGHT 20 false", data.hud + " " + data.hudPosition + " " + data.hudLines + " " + data.countChests);
        assertTrue(act("click Done").contains("screen PocketListScreen"));
        assertTrue(file("pocket_list.json").contains("\"hudLines\": 20"));
        act("key K", "modmenu pocket_list", "click Show HUD");
        // The same Lists.data object read earlier sees the change made through the mod menu, so
        // the settings edit that instance rather than a copy.
        assertTrue(data.hud);
        assertTrue(act("close").contains("screen none"));
        assertTrue(file("pocket_list.json").contains("\"hud\": true"));
    }

    @Test
    @Order(7)
    void welcome() {
        // The toast came during the start, so it is checked in the output kept then; later leaving
        // and joining, server included, shows no further toast.
        assertTrue(started.contains("toast \"Pocket List\" \"Press K to open your list\""), started);
        assertFalse(act("leave", "join", "join server example.org", "join", "tick 5").contains("toast"));
    }
}
