/*
 * Drives the list screen through the Fabric start in one session: loading saved, garbled and
 * first-run configs, the open key, editing rows, making and deleting lists, item search, paste and
 * copy, and importing material lists. @BeforeAll writes a config with an eighteen-row "Build" list
 * at need 2 and an empty "Spare" list, so the tests run by @Order on one shared game and file.
 * Results are checked through saved(), which parses the file back into Lists.Data with Gson; cases
 * that need a fresh start run through startApart.
 */
package com.branevia.pocketlist;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.standin.Game;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The list screen from the Fabric start, one session in order (the game starts once a JVM; other starts run apart). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ListJobsTest {
    @TempDir static Path run;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static Game game;

    @BeforeAll
    static void start() throws IOException {
        // Eighteen rows at need 2, enough that the list screen needs two pages.
        String rows = Stream.of(("stone cobblestone dirt sand gravel obsidian oak_log spruce_log"
                + " birch_log glass torch stick coal diamond iron_ingot gold_ingot chest barrel").split(" "))
                .map(item -> "{\"items\":[\"minecraft:" + item + "\"],\"need\":2}").collect(Collectors.joining(","));
        Files.createDirectories(run.resolve("config"));
        Files.writeString(run.resolve("config/pocket_list.json"),
                "{\"lists\":[{\"name\":\"Build\",\"entries\":[" + rows + "]},{\"name\":\"Spare\"}],\"welcomed\":true}");
        game = KnotClient.start(run, new PrintStream(printed, true, UTF_8));
    }

    private static String act(String... lines) {
        printed.reset();
        for (String line : lines) game.act(line);
        return printed.toString(UTF_8);
    }

    private static Lists.Data saved() throws IOException {
        // Parses the file the mod wrote, so the checks see what actually reached disk.
        return new Gson().fromJson(Files.readString(run.resolve("config/pocket_list.json")), Lists.Data.class);
    }

    /** The saved list at this index (from the end if negative) as "name: need key, ...". */
    private static String saved(int index) throws IOException {
        var lists = saved().lists;
        // floorMod maps -1 to the last list and -2 to the one before it.
        var list = lists.get(Math.floorMod(index, lists.size()));
        return list.name + ": " + list.entries.stream().map(e -> e.need + " " + e.key()).collect(Collectors.joining(", "));
    }

    private static String names() throws IOException {
        // The list names in order, followed by the saved active index.
        return saved().lists.stream().map(l -> l.name).toList() + " " + saved().active;
    }

    /** Another start in its own JVM, a mod (its fabric.mod.json) added to the class path if given; what it printed. */
    private static String startApart(Path dir, String actions, String mod) throws Exception {
        // The child gets this JVM's own class path, so it loads the same game and mod.
        String classPath = System.getProperty("java.class.path");
        if (mod != null) {
            // A folder holding only a fabric.mod.json with the given id goes on the class path, so
            // the child sees a mod with that id.
            Path json = Files.createDirectories(dir.resolveSibling(mod)).resolve("fabric.mod.json");
            classPath += File.pathSeparator + Files.writeString(json, "{\"id\": \"" + mod + "\"}").getParent();
        }
        // Reuses this JVM's java command to run KnotClient's main, passing the run folder as a
        // system property; stderr is discarded.
        Process process = new ProcessBuilder(ProcessHandle.current().info().command().orElseThrow(),
                "-Dstandin.runDir=" + dir, "-cp", classPath, KnotClient.class.getName())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (var in = process.getOutputStream()) {
            // The actions go to the child's stdin followed by quit, and closing the stream ends
            // its input.
            in.write((actions + "\nquit\n").getBytes(UTF_8));
        }
        // Reads the child's stdout until it ends.
        return new String(process.getInputStream().readAllBytes(), UTF_8);
    }

    @Test
    @Order(1)
    void loadsSavedBrokenAndFirstRunLists(@TempDir Path tmp) throws Exception {
        String drawn = act("key K", "print", "key K");
        // Opening and closing the screen shows the saved Build list spread over two pages.
        assertTrue(drawn.contains("= \"Build\"") && drawn.contains("Page 1/2"));

        Path garbled = Files.createDirectories(tmp.resolve("garbled/config"));
        Files.writeString(garbled.resolve("pocket_list.json"), "{\"lists\": [");
        String out = startApart(garbled.getParent(), "key K\nprint", null);
        // An unparsable file leaves the child with the default empty "List 1".
        assertTrue(out.contains("= \"List 1\"") && out.contains("This list is empty."), out);
        assertEquals("{\"lists\": [", Files.readString(garbled.resolve("pocket_list.json.broken")));
        try (var files = Files.list(garbled)) { // saved by SafeFiles, leaving no temporary file
            // The folder holds only the new file and the untouched .broken copy, so no temporary
            // file is left behind.
            assertEquals(2, files.count());
        }

        Path first = tmp.resolve("first");
        out = startApart(first, "key K\nclick Search items\ntype glass\nclick Add Glass\nclick Done\nprint", "xaerominimap");
        assertTrue(Files.readString(first.resolve("config/pocket_list.json")).contains("\"BOTTOM_RIGHT\""));
        // With that mod id present, a first run places the HUD at BOTTOM_RIGHT, so its text lands
        // in the lower right of the 960x540 scaled screen.
        assertTrue(out.matches("(?s).*hud text [5-9]\\d\\d,[3-5]\\d\\d \"List 1 \\(0/1\\)\".*"), out); // of 960x540
    }

    @Test
    @Order(2)
    void openKey() {
        // While the inventory is open, K does not open the list screen.
        assertFalse(act("open inventory", "key K").contains("PocketListScreen"));
        act("close");
        assertTrue(act("key K").contains("screen PocketListScreen"));
        assertTrue(act("click Done").contains("screen none"));
    }

    @Test
    @Order(3)
    void rows() throws IOException {
        // Stone and dirt, at 5 held against a need of 2, draw their count in this color.
        assertTrue(act("give stone 5", "give dirt 5", "key K", "print").contains("\"2 /\" #FF77DD77"));
        // Row 2 (cobblestone) goes 2+1=3, +64=67, +64=131, -64=67, and row 4 (sand) drops to 1.
        // Shift makes each step 64.
        act("click + #2", "click shift++ #2", "click shift++ #2", "click shift+- #2", "click - #4");
        // Row 5 (gravel) is typed to 250, then row 1 (stone) is removed.
        act("click Amount #5", "type 250", "click x #1");
        // Scrolling down reaches Barrel, the last row.
        assertTrue(act("scroll down", "print").contains("\"Barrel\""));
        assertTrue(act("scroll up", "print").contains("Page 1/2"));
        assertTrue(act("click > #2", "print").contains("Page 2/2"));
        assertTrue(act("click < #2", "print").contains("Page 1/2"));
        act("click Clear Done", "click Done");
        assertTrue(saved(0).startsWith("Build: 67 minecraft:cobblestone, 1 minecraft:sand, 250 minecraft:gravel, 2 minecraft:obs"));
        // Clear Done drops dirt, which was already held in full.
        assertFalse(saved(0).contains("dirt"), "cleared when done");
    }

    @Test
    @Order(4)
    void lists() throws IOException {
        act("key K", "click >", "click List name", "key ctrl+A", "type Wood", "click New");
        // New appends "List 3" after the renamed "Wood" and makes it active at index 2.
        assertEquals("[Build, Wood, List 3] 2", names());
        assertTrue(act("click <", "click Delete", "print").contains("\"Really?\""));
        // Left alone for 70 ticks, the armed "Really?" turns back into "Delete".
        assertTrue(act("tick 70", "print").contains("\"Delete\""), "the arm ran out");
        act("click Delete", "tick 20", "click Really?");
        // Confirmed within 20 ticks, Wood is deleted and the active index shifts to 1, which is
        // List 3.
        assertEquals("[Build, List 3] 1", names());
        act("click Done");
    }

    @Test
    @Order(5)
    void searchAndAdd() throws IOException {
        String found = act("key K", "click New", "click Search items", "type log", "print");
        // Searching "log" lists only items that match it.
        assertTrue(found.contains("\"Add Oak Log\"") && !found.contains("\"Add Stone\""));
        act("click Add Birch Log", "click Amount #2", "type 12", "click Add Oak Log", "click shift+Add Spruce Log", "click Done");
        // Add gives 1, the second row's amount field gives 12, and shift+Add gives a stack of 64.
        assertEquals("List 3: 1 minecraft:birch_log, 12 minecraft:oak_log, 64 minecraft:spruce_log", saved(-1));
    }

    @Test
    @Order(6)
    void pasteAndCopy() throws IOException {
        assertTrue(act("key K", "clipboard | Castle |\\n|---|---|\\n| Item | Count |\\n| Oak Planks | 12 |", "click Paste", "print")
                .contains("= \"Castle\""));
        String pasted = act("clipboard oak log,5\\n4,stick\\nGlass x 7\\n- 2 torches\\n#minecraft:planks 9\\n3 unobtainium",
                "click Paste", "print");
        // The count can come before or after the name, with "x" or a leading dash, in plural form
        // or as a tag; unknown names are reported and skipped, leaving 5 entries.
        assertTrue(pasted.contains("Pasted 5 entries; unknown: unobtainium"), pasted);
        assertTrue(act("click Copy", "click Done")
                .contains("clipboard \"5 Oak Log\\n4 Stick\\n7 Glass\\n2 Torch\\n9 #minecraft:planks\\n\""));
        assertEquals("Castle: 12 minecraft:oak_planks", saved(-2));
    }

    @Test
    @Order(7)
    void litematica(@TempDir Path tmp) throws Exception {
        // Without the mod id loaded and no list file present, the material-list button is not
        // drawn.
        assertFalse(act("key K", "print", "click Done").contains("\"Litematica\""), "neither loaded nor a list left");
        Path txt = Files.createDirectories(run.resolve("config/litematica")).resolve("material_list_tower.txt");
        Files.writeString(txt, "+---+\n| Material List for tower |\n+---+\n| Item | Total | Missing |\n| Stone | 64 | 64 |\n");
        Files.setLastModifiedTime(txt, FileTime.fromMillis(0));
        Files.writeString(Files.createDirectories(run.resolve("litematica/material_list")).resolve("material_list_1.csv"),
                "\"Item\",\"Total\",\"Missing\"\n\"Oak Planks\",120,120\n\"Glass\",33,3\n");
        act("key K", "click Litematica");
        // With the text file's time set to zero, the newer CSV is imported and its Total column is
        // used (120 and 33, not the 3 missing).
        assertEquals("Litematica: 120 minecraft:oak_planks, 33 minecraft:glass", saved(-1));
        Files.setLastModifiedTime(txt, FileTime.fromMillis(System.currentTimeMillis() + 60_000));
        act("click Litematica", "click Done");
        // Moving the text file a minute ahead makes it the newest, so it is imported under the
        // name from its title line.
        assertEquals("Material List for tower: 64 minecraft:stone", saved(-1));

        String loaded = startApart(tmp.resolve("run"), "key K\nclick Litematica\nprint", "litematica");
        // In a fresh run with that mod id but no list files, the button reports that nothing was
        // found.
        assertTrue(loaded.contains("No Litematica material list found"));
    }
}
