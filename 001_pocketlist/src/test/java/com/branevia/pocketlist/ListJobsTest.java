package com.branevia.pocketlist;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.standin.Game;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 to 7 from the Fabric start, one session in order (the game starts once a JVM; other starts run apart). */
@TestMethodOrder(MethodOrderer.MethodName.class)
class ListJobsTest {
    @TempDir static Path run;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static Game game;

    @BeforeAll
    static void start() throws IOException {
        String rows = Pattern.compile(" ").splitAsStream("stone cobblestone dirt sand gravel obsidian oak_log spruce_log"
                + " birch_log glass torch stick coal diamond iron_ingot gold_ingot chest barrel")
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

    private static Lists.Data saved(Path dir) throws IOException {
        return new Gson().fromJson(Files.readString(dir.resolve("config/pocket_list.json")), Lists.Data.class);
    }

    private static String rows(Lists.PocketListData list) {
        return list.entries.stream().map(e -> e.need + " " + e.key()).collect(Collectors.joining(", "));
    }

    /** Another start in its own JVM, with mods (a fabric.mod.json each) added to the class path; what it printed. */
    private static String startApart(Path dir, String actions, String... mods) throws Exception {
        StringBuilder classPath = new StringBuilder(System.getProperty("java.class.path"));
        for (String id : mods) {
            Path mod = Files.createDirectories(dir.resolveSibling(id));
            Files.writeString(mod.resolve("fabric.mod.json"), "{\"id\": \"" + id + "\"}");
            classPath.append(File.pathSeparator).append(mod);
        }
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dstandin.runDir=" + dir, "-cp", classPath.toString(), KnotClient.class.getName())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((actions + "\nquit\n").getBytes(UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), UTF_8);
        process.waitFor();
        return out;
    }

    @Test
    void job1ListsLoadAGarbledFileIsKeptAndAMinimapMovesTheHud(@TempDir Path tmp) throws Exception {
        String drawn = act("key K", "print", "key K");
        assertTrue(drawn.contains("= \"Build\"") && drawn.contains("Page 1/2"), drawn);

        Path garbled = Files.createDirectories(tmp.resolve("garbled/config"));
        Files.writeString(garbled.resolve("pocket_list.json"), "{\"lists\": [{\"name\": ");
        String out = startApart(garbled.getParent(), "key K\nprint");
        assertTrue(out.contains("= \"List 1\"") && out.contains("This list is empty."), out);
        assertEquals("{\"lists\": [{\"name\": ", Files.readString(garbled.resolve("pocket_list.json.broken")));
        assertTrue(saved(garbled.getParent()).lists.getFirst().entries.isEmpty(), "saved whole again");
        try (var files = Files.list(garbled)) { // SafeFiles leaves no temporary file behind
            assertEquals(2, files.count());
        }

        Path first = tmp.resolve("first");
        out = startApart(first, "key K\nclick Search items\ntype glass\nclick Add Glass\nclick Done\nprint", "xaerominimap");
        assertEquals(Lists.HudPosition.BOTTOM_RIGHT, saved(first).hudPosition);
        Matcher title = Pattern.compile("hud text (\\d+),(\\d+) \"List 1 \\(0/1\\)\"").matcher(out);
        assertTrue(title.find() && Integer.parseInt(title.group(1)) > 480 && Integer.parseInt(title.group(2)) > 270, out);
    }

    @Test
    void job2TheOpenKeyOnlyOverTheGameAndDoneCloses() {
        assertFalse(act("open inventory", "key K").contains("PocketListScreen"));
        act("close");
        assertTrue(act("key K").contains("screen PocketListScreen"));
        assertTrue(act("click Done").contains("screen none"));
    }

    @Test
    void job3Rows() throws IOException {
        assertTrue(act("give stone 5", "give dirt 5", "key K", "print").contains("\"2 /\" #FF77DD77"), "stone: 2 of 2, done");
        act("click + #2", "click shift++ #2", "click shift+- #2", "click - #4", "click Amount #5", "type 250", "click x #1");
        assertTrue(act("scroll down", "print").contains("\"Barrel\""));
        assertTrue(act("scroll up", "print").contains("Page 1/2"));
        assertTrue(act("click > #2", "print").contains("Page 2/2"));
        assertTrue(act("click < #2", "print").contains("Page 1/2"));
        act("click Clear Done", "click Done");
        assertTrue(rows(saved(run).lists.getFirst()).startsWith(
                "3 minecraft:cobblestone, 1 minecraft:sand, 250 minecraft:gravel, 2 minecraft:obsidian"));
        assertEquals(16, saved(run).lists.getFirst().entries.size());
    }

    @Test
    void job4SeveralLists() throws IOException {
        act("key K", "click >", "click List name", "key ctrl+A", "type Wood", "click New");
        assertEquals(List.of("Build", "Wood", "List 3"), saved(run).lists.stream().map(l -> l.name).toList());
        assertEquals(2, saved(run).active);
        assertTrue(act("click <", "click Delete", "print").contains("\"Really?\""));
        assertTrue(act("tick 70", "print").contains("\"Delete\""), "the arm ran out");
        act("click Delete", "tick 20", "click Really?");
        assertEquals(List.of("Build", "List 3"), saved(run).lists.stream().map(l -> l.name).toList());
        act("click Done");
    }

    @Test
    void job5SearchAndAdd() throws IOException {
        String found = act("key K", "click New", "click Search items", "type log", "print");
        assertTrue(found.contains("\"Add Oak Log\"") && !found.contains("\"Add Stone\""));
        act("click Add Birch Log", "click Amount #2", "type 12", "click Add Oak Log", "click shift+Add Spruce Log", "click Done");
        assertEquals("1 minecraft:birch_log, 12 minecraft:oak_log, 64 minecraft:spruce_log", rows(saved(run).lists.getLast()));
    }

    @Test
    void job6PasteAndCopy() throws IOException {
        assertTrue(act("key K", "clipboard | Castle |\\n|---|---|\\n| Item | Count |\\n| Oak Planks | 12 |", "click Paste", "print")
                .contains("= \"Castle\""));
        String pasted = act("clipboard oak log,5\\n4,stick\\nGlass x 7\\n- 2 torches\\n#minecraft:planks 9\\n3 unobtainium",
                "click Paste", "print");
        assertTrue(pasted.contains("Pasted 5 entries; unknown: unobtainium"), pasted);
        assertTrue(act("click Copy").contains("clipboard \"5 Oak Log\\n4 Stick\\n7 Glass\\n2 Torch\\n9 #minecraft:planks\\n\""));
        act("click Done");
        List<Lists.PocketListData> lists = saved(run).lists;
        assertEquals("12 minecraft:oak_planks", rows(lists.get(lists.size() - 2)));
    }

    @Test
    void job7LitematicaImport(@TempDir Path tmp) throws Exception {
        assertFalse(act("key K", "print", "click Done").contains("\"Litematica\""), "neither loaded nor a list left");
        Path txt = Files.createDirectories(run.resolve("config/litematica")).resolve("material_list_tower.txt");
        Files.writeString(txt, "+---+\n| Material List for tower |\n+---+\n| Item | Total | Missing |\n| Stone | 64 | 64 |\n");
        Files.setLastModifiedTime(txt, FileTime.fromMillis(0));
        Files.writeString(Files.createDirectories(run.resolve("litematica/material_list")).resolve("material_list_1.csv"),
                "\"Item\",\"Total\",\"Missing\"\n\"Oak Planks\",120,120\n\"Glass\",33,3\n");
        act("key K", "click Litematica");
        assertEquals("Litematica 120 minecraft:oak_planks, 33 minecraft:glass",
                saved(run).lists.getLast().name + " " + rows(saved(run).lists.getLast()));
        Files.setLastModifiedTime(txt, FileTime.fromMillis(System.currentTimeMillis() + 60_000));
        act("click Litematica", "click Done");
        assertEquals("Material List for tower 64 minecraft:stone", saved(run).lists.getLast().name + " " + rows(saved(run).lists.getLast()));

        String loaded = startApart(tmp.resolve("run"), "key K\nclick Litematica\nprint", "litematica");
        assertTrue(loaded.contains("No Litematica material list found"), loaded);
    }
}
