/*
 * Runs each player-facing job of the Paper plugin end to end. Most tests start a server through
 * Play, which runs the console over the compiled plugin classes in a per-test folder, then sends
 * commands and console words and checks the text the player saw. Sidebar, title, sound, tab and
 * clickable-button output arrive as bracketed text, so has() can match exact fragments, button
 * commands included. Config and saved lists are checked by reading config.yml and the player's
 * persistent data after a stop.
 */
package com.branevia.pocketlist.paper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.paper.Server;

/** Each thing the plugin does, run through the stand-in server's start as a player would. */
class JobsTest {
    /**
     * A new folder for each test method, so every server starts with no config and no saved lists.
     */
    @TempDir
    Path dir;

    private static void has(String seen, String... parts) {
        // The message is built only on failure and prints the whole seen text.
        for (String part : parts) assertTrue(seen.contains(part), () -> "missing \"" + part + "\" in:\n" + seen);
    }

    @Test
    void enableWritesAndClampsTheConfigAndDisableSaves() throws Exception {
        Play first = new Play(dir.resolve("first"));
        // Enabled again with the player online, the plugin counts them at once.
        has(first.does("/pocket add stone 3", "/give stone 2", "/reload"), "Reload complete.\n[Sidebar] List 1  0/1\n    2/3 Stone");
        first.console.handle("stop");
        // Stopping leaves config.yml with these default values; the filter drops comment lines.
        assertEquals(List.of("sidebarForNewPlayers: true", "defaultLines: 8", "chestMemory: true", "chestRadius: 32"),
                Files.readAllLines(dir.resolve("first/plugins/PocketList/config.yml")).stream().filter(l -> !l.startsWith("#")).toList());

        Path config = dir.resolve("second/plugins/PocketList/config.yml");
        Files.createDirectories(config.getParent());
        // A defaultLines of 0 is clamped up: the sidebar below shows one item row and then "...and
        // 1 more".
        Files.writeString(config, "defaultLines: 0\n");
        List<String> seen = new ArrayList<>();
        // The server is driven directly here, not through Play, to join a player and keep the
        // Player object.
        Server server = new Server(dir.resolve("second"), seen::add);
        server.load(Path.of("target/classes"));
        Player alex = server.join("Alex", false);
        server.chat(alex, "/pocketlist add stick 2");
        server.chat(alex, "/pocketlist add dirt");
        server.tick();
        server.stop();
        // After the stop the sidebar is cleared, and the lists were saved as a string under
        // pocketlist:lists on the player.
        has(String.join("\n", seen), "[Sidebar] List 1  0/2\n    0/2 Stick\n    ...and 1 more", "[Sidebar] (none)");
        assertTrue(alex.getPersistentDataContainer().get(new NamespacedKey("pocketlist", "lists"), PersistentDataType.STRING)
                .contains("minecraft:stick"));
    }

    @Test
    void listInChatWithButtonsAndPages() throws Exception {
        Play play = new Play(dir);
        // Seventeen items span two pages: book, the 13th, shows on page 1 and string, the 16th,
        // does not.
        play.does("/pocket paste stone, dirt, sand, gravel, obsidian, glass, coal, charcoal, bread, apple, wheat, paper, book,"
                + " feather, leather, string, egg");
        String page1 = play.does("/pocket");
        // Buttons print as [label](command); the step buttons carry the item id and a signed
        // amount.
        has(page1, "[<](/pocket prev) List 1 0/17 [>](/pocket next)", " 0/1 Stone  [-](/pocket need minecraft:stone -1)",
                "[x](/pocket remove minecraft:book)", " Page 1 of 2 ", "[next](/pocket page 2)");
        assertFalse(page1.contains("0/1 String"));
        has(play.does("/pocket page 2"), " 0/1 String", "[+16](/pocket need minecraft:egg +16)", " Page 2 of 2  [prev](/pocket page 1)");
    }

    @Test
    void addByNameHandAndRecipe() throws Exception {
        Play play = new Play(dir);
        // 5 + 64 = 69: "stack" adds 64 to the line already there.
        has(play.does("/pocket add oak planks 5", "/pocket add oak planks stack"), "Added 64 Oak Planks (69 on the list).");
        // "add hand" adds one of the held item, not the held count of 3.
        has(play.does("/give torch 3", "hold 0", "/pocket add hand"), "Added 1 Torch (1 on the list).");
        // A stack of 64 torches at 4 per craft takes 16 crafts, each needing one coal-like item
        // and one stick.
        has(play.does("/pocket add recipe torch stack"), "Added what makes Torch, 16 crafts.",
                "    0/16 Coal (or similar)\n    0/16 Stick");
        // With a choice, "stack" is sized by the recipe picked: 64 iron ingots take 8 blocks.
        has(play.does("/pocket add recipe iron ingot stack", "/pocket pick 4"), "    0/8 Block of Iron");
    }

    @Test
    void needRemoveAndClear() throws Exception {
        Play play = new Play(dir);
        // Stick ends at 10 + 5 = 15, then 15 - 20 stops at 1. "need dirt 3" puts dirt on the list,
        // and the 3 given make it 3/3.
        play.does("/pocket add stick 10", "/pocket need stick +5", "/pocket need stick -20", "/pocket need dirt 3", "/give dirt 3");
        has(play.does("/pocket"), " 0/1 Stick ", " 3/3 Dirt ");
        // A relative need for a line that isn't listed is refused.
        has(play.does("/pocket need stone -2"), "that line isn't on the list");
        // "clear done" takes only finished lines: dirt at 3/3 goes, while the new sand at 0/1
        // stays.
        has(play.does("/pocket remove stick", "/pocket add sand", "/pocket clear done"), "Took Stick off the list.", "Took 1 finished line off.");
        has(play.does("/pocket clear all"), "Cleared the list.", "[Sidebar] (none)");
    }

    @Test
    void severalLists() throws Exception {
        Play play = new Play(dir);
        // An unnamed new list takes the next number, here List 3; the active list is marked ">".
        play.does("/pocket add dirt", "/pocket new Wood", "/pocket add oak log 3", "/pocket new");
        has(play.does("/pocket lists"), "   List 1  0/1(/pocket use List 1)", " > List 3  0/0(/pocket use List 3)");
        // "use" matched "wood" to the list named "Wood".
        has(play.does("/pocket use wood"), "Showing \"Wood\".", "[Sidebar] Wood  0/1");
        has(play.does("/pocket next"), " List 3 0/0 ", "(3 lists)");
        has(play.does("/pocket prev", "/pocket rename Forest"), "Renamed the list to \"Forest\".");
        // The first delete only asks, with the confirming command as a button.
        has(play.does("/pocket delete"), "Delete \"Forest\"? [Really delete](/pocket delete)");
        // The second delete confirms it; List 1 is active afterwards.
        has(play.does("/pocket delete", "/pocket lists"), "Deleted \"Forest\".", " > List 1  0/1");
    }

    @Test
    void breakdownAndPick() throws Exception {
        Play play = new Play(dir);
        // Two chests at 8 planks each need 16 planks.
        has(play.does("/pocket add chest 2", "/pocket breakdown chest"), "Swapped Chest for what makes it.", "0/16 Oak Planks (or similar)");
        // Ten sticks with 2 held leaves 8 to make; with more than one recipe, each is listed with
        // a pick button.
        has(play.does("/pocket add stick 10", "/give stick 2", "/pocket breakdown stick"), "Stick is made more than one way.",
                " [1](/pocket pick 1) Crafting Table: 2 Oak Planks (or similar), makes 4", " [cancel](/pocket pick cancel)");
        // Recipe 1 makes 4 sticks from 2 planks: 8 sticks take 2 crafts and 4 planks, so 16 + 4 =
        // 20.
        has(play.does("/pocket pick 1"), "Swapped Stick for what makes it.", "0/20 Oak Planks (or similar)");
        // The choice is used up by one pick.
        has(play.does("/pocket pick 1"), "nothing to pick");
        has(play.does("/pocket breakdown dirt"), "that line isn't on the list");
    }

    @Test
    void pasteTextAndBook() throws Exception {
        Play play = new Play(dir);
        // Chat paste splits on ";" and ","; the unknown word is reported and the tag line reads as
        // Oak Log (or similar).
        has(play.does("/pocket paste 64 oak planks; 3 torches, nonsense, 10 #minecraft:logs"), "Added 3 lines to List 1.",
                "no item called nonsense.", "0/10 Oak Log (or similar)");
        has(play.does("/give writable_book", "hold 0", "/pocket paste book"), "hold a book and quill");
        // The pages mix a table, a quoted CSV row and a checkbox line; the header and separator
        // rows add nothing, so three lines are added.
        has(play.does("write | Item | Qty |", "write |---|---|", "write | Glass | 2 |", "write \"Cobblestone\",32",
                "write - [ ] iron ingot x5", "/pocket paste book"), "Added 3 lines to List 1.", "0/2 Glass", "0/32 Cobblestone", "0/5 Iron Ingot");
    }

    @Test
    void sidebarSwitchesLinesAndAllGathered() throws Exception {
        Play play = new Play(dir);
        play.does("/pocket add stone", "/pocket add dirt", "/pocket add sand");
        // With 2 lines, two rows show and the rest folds into "...and 1 more".
        has(play.does("/pocket hud lines 2"), "[Sidebar] List 1  0/3\n    0/1 Stone\n    0/1 Dirt\n    ...and 1 more");
        has(play.does("/pocket hud lines 20"), "lines is 1 to 15");
        has(play.does("/pocket hud off"), "The sidebar is off.", "[Sidebar] (none)");
        play.does("/pocket hud on");
        // Once held, dirt is finished and sorts below the unfinished rows, so stone and sand show
        // first.
        has(play.does("/give dirt"), "    0/1 Stone\n    0/1 Sand\n    ...and 1 more");
        has(play.does("/give stone", "/give sand"), "[Sidebar] List 1: all gathered!");
    }

    @Test
    void helpTabAndUnknownWords() throws Exception {
        Play play = new Play(dir);
        has(play.does("/pocket help"), "/pocket add recipe <item> [stack]  adds what a recipe needs");
        // Tab output lists completions; a namespaced prefix completes to the bare path.
        has(play.does("tab /pocket h"), "[Tab] hud, help");
        has(play.does("tab /pocket add oak_l"), "[Tab] oak_log");
        has(play.does("tab /pocket add minecraft:sti"), "[Tab] stick");
        has(play.does("tab /pocket clear "), "[Tab] done, all");
        // An unknown first word that reads as an item offers the add command as a button.
        has(play.does("/pocket oak planks 5"),
                "unknown: oak. Did you mean /pocket add oak planks 5? [yes, add it](/pocket add oak planks 5)");
        has(play.does("/pocket fly"), "unknown: fly. /pocket help lists the commands.");
    }

    @Test
    void selftestPassesAtTheWidestRadiusAndWithChestMemoryOff() throws Exception {
        for (String config : List.of("chestRadius: 64\n", "chestMemory: false\n")) {
            Path file = dir.resolve(config.substring(0, 5) + "/plugins/PocketList/config.yml");
            Files.createDirectories(file.getParent());
            Files.writeString(file, config);
            // The server folder lies three levels above config.yml.
            Play play = new Play(file.getParent().getParent().getParent());
            // The command itself prints nothing naming the selftest; its result comes after 60
            // ticks.
            assertFalse(play.does("/pocket selftest").contains("selftest"));
            has(play.does("tick 60"), "Pocket List selftest: passed (14 checks)");
            play.console.handle("stop");
        }
    }

    @Test
    void countingTitleWelcomeAndQuitting() throws Exception {
        Play play = new Play(dir);
        // A newly joined player gets a one-time hint.
        assertEquals(List.of("Alex joined the game", "Type /pocket to start a list of things to gather."), play.seen);
        play.does("/pocket add stick 4", "/pocket add dirt 2", "/give dirt 2");
        // Gathering the last item plays a chime and shows a title.
        has(play.does("/give stick 4"), "[Sound] block.note_block.chime (volume 0.6, pitch 1.4)",
                "[Title] All gathered! / You have everything on List 1.");
        has(play.does("quit", "join"), "Alex left the game", "Alex joined the game\n[Sidebar] List 1: all gathered!");
        // After rejoining, the finished list shows in the sidebar and the hint is not repeated.
        assertFalse(String.join("\n", play.seen).contains("Type /pocket"));
    }

    @Test
    void chestMemory() throws Exception {
        Play play = new Play(dir);
        // Two halves of one double chest, at x 2 and x 3.
        play.does("/pocket add oak planks 40", "/setblock 2 64 0 chest[facing=north,type=left]",
                "/setblock 3 64 0 chest[facing=north,type=right]", "/give oak_planks 20");
        // The chest is empty when opened; shift-clicking slot 0 then moves the 20 planks into it.
        has(play.does("use 3 64 0", "shift 0", "close"), "[Open] Chest: empty");
        // At x 90 the chest is not counted; at x 30, within the default radius of 32, its 20
        // planks are.
        has(play.does("/tp 90 64 0", "tick 40"), "0/40 Oak Planks");
        has(play.does("/tp 30 64 0", "tick 40"), "20/40 Oak Planks");
        play.does("/tp 4 64 0", "/setblock 5 64 0 oak_shelf", "/give oak_planks 7", "hold 0", "use 5 64 0 1");
        // With the chest gone, only the 7 planks put on the shelf still count.
        has(play.does("/setblock 3 64 0 air", "/setblock 2 64 0 air", "tick 40"), "7/40 Oak Planks");
        // 40 - 7 = 33 planks left at 4 per log gives 9 logs, rounding up.
        has(play.does("/pocket breakdown oak planks"), "0/9 Oak Log (or similar)");
    }
}
