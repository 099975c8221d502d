/*
 * Starts the Fabric client in its own JVM, using this JVM's class path plus the compiled JEI
 * and/or REI stub classes. Each test drives that JVM line by line on standard input and reads back
 * what it prints. A test opens the inventory, hovers, searches or bookmarks in a viewer, and
 * presses the pin keys; the page-turn sound in the output shows a pin took. It then opens the list
 * with K and checks the rows and the break-down screens. Start owns the child process and, being
 * AutoCloseable, sends quit when its try block ends.
 */
package com.branevia.pocketlist.viewers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Pinning from JEI and REI from the Fabric start (its own JVM), with JEI, REI, both or neither on the class path. */
class RecipeViewerTest {
    /**
     * Start of the output line printed when a key press pinned something; pins() looks only for
     * this.
     */
    private static final String PIN_SOUND = "sound minecraft:item.book.page_turn";

    /** The Fabric start with the given viewer stand-ins installed; each act returns what that action printed. */
    private record Start(Process process, PrintWriter in, BufferedReader out) implements AutoCloseable {
        /**
         * Adds each named viewer's compiled classes from ../stubs, relative to the working
         * directory. The assertion makes an unbuilt stub fail here with a plain message rather
         * than as a class-loading error inside the child.
         */
        static Start of(Path run, String... viewers) throws Exception {
            StringBuilder classPath = new StringBuilder(System.getProperty("java.class.path"));
            for (String viewer : viewers) {
                Path classes = Path.of("../stubs", viewer, "target/classes").toAbsolutePath();
                assertTrue(Files.isDirectory(classes), "the " + viewer + " stand-in is built first");
                classPath.append(File.pathSeparator).append(classes);
            }
            // Runs the java binary of this JVM; standin.runDir passes the temporary run folder.
            // Standard error is discarded, so only stdout lines reach act().
            Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-Dstandin.runDir=" + run, "-cp", classPath.toString(), "net.fabricmc.loader.impl.launch.knot.KnotClient")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            // The writer autoflushes so each println reaches the child at once; both streams use
            // UTF-8 so quoted names read back intact.
            Start start = new Start(process, new PrintWriter(process.getOutputStream(), true, StandardCharsets.UTF_8),
                    new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)));
            // Drains whatever startup printed up to the first end marker, so the first real act()
            // sees only its own output.
            start.act("# what the start printed");
            return start;
        }

        /**
         * Sends the line and then "end-of-action", which the game rejects as an unknown action;
         * that error line marks where this action's output stops. If the child exits first,
         * readLine gives null and the equals call throws NullPointerException.
         */
        List<String> act(String line) throws Exception {
            in.println(line);
            in.println("end-of-action");
            List<String> printed = new ArrayList<>();
            for (String got; !(got = out.readLine()).equals("error unknown action end-of-action"); ) printed.add(got);
            return printed;
        }

        boolean pins(String key) throws Exception {
            // Takes keys such as "Z" or "shift+Z" and reports whether the pin sound followed.
            return act("key " + key).stream().anyMatch(line -> line.startsWith(PIN_SOUND));
        }

        /** The open list screen's rows: item and amount needed. */
        List<String> rows() throws Exception {
            List<String> drawn = act("print");
            // Item ids are the fourth space-separated field of lines starting "screen item 322,".
            // Needs are the second quoted string of lines starting "screen textbox 514,".
            List<String> items = drawn.stream().filter(l -> l.startsWith("screen item 322,")).map(l -> l.split(" ")[3]).toList();
            List<String> needs = drawn.stream().filter(l -> l.startsWith("screen textbox 514,")).map(l -> l.split("\"")[3]).toList();
            // Pairs items and needs by position, so both filters must give rows in the same order.
            return items.stream().map(item -> item + " " + needs.get(items.indexOf(item))).toList();
        }

        /** Breaks the N-th row down; returns what the screen then draws. */
        List<String> breakDown(int row) throws Exception {
            // Rows are numbered from 1, as the button labels run.
            act("click Break down into ingredients #" + row);
            return act("print");
        }

        @Override
        public void close() throws Exception {
            in.println("quit");
            // Waits up to 20 seconds after quit, then kills the child so it cannot outlive the
            // test.
            if (!process.waitFor(20, TimeUnit.SECONDS)) process.destroyForcibly();
        }
    }

    private static boolean drawn(List<String> lines, String part) {
        return lines.stream().anyMatch(line -> line.contains(part));
    }

    @Test
    void jei(@TempDir Path run) throws Exception {
        try (Start game = Start.of(run, "jei")) {
            game.act("open inventory");
            game.act("jei hover gravel");
            assertTrue(game.pins("Z"));
            game.act("jei hover sand");
            // Shift+Z pins a stack: sand later reads 64 while gravel, pinned with Z, reads 1.
            assertTrue(game.pins("shift+Z"));
            // Typing into JEI's search focuses it; while it is focused, Z goes to the search box
            // and pins nothing.
            assertEquals(List.of("jei search \"gra\" focused"), game.act("jei search gra"));
            game.act("jei hover gravel");
            assertTrue(!game.pins("Z"), "the search holds the keyboard");
            // Clearing the search and unfocusing give the keyboard back; dirt hovered in the
            // bookmark list then pins as well.
            game.act("jei search");
            game.act("jei unfocus");
            game.act("jei bookmark dirt");
            game.act("jei bookmarks dirt");
            assertTrue(game.pins("Z"));
            game.act("close");
            // K opens the list screen; its rows follow pin order.
            game.act("key K");
            assertEquals(List.of("minecraft:gravel 1", "minecraft:sand 64", "minecraft:dirt 1"), game.rows());

            // Dirt: one recipe, applied at once; its slot came from a tag.
            assertTrue(drawn(game.breakDown(3), "\"Any logs\""));
            // Gravel: two, so the chooser, each under its category's title with its first catalyst.
            List<String> chooser = game.breakDown(1);
            assertTrue(drawn(chooser, "screen RecipeChooserScreen \"Break down Gravel\""));
            assertEquals(2, chooser.stream().filter(l -> l.matches("screen text \\d+,\\d+ \"Crushing\".*")).count());
            assertEquals(2, chooser.stream().filter(l -> l.contains("minecraft:stonecutter")).count());
            // One gravel recipe takes cobbled deepslate and makes 2.
            assertTrue(drawn(chooser, "minecraft:cobbled_deepslate") && drawn(chooser, "\"makes 2\""));
        }
    }

    @Test
    void rei(@TempDir Path run) throws Exception {
        try (Start game = Start.of(run, "rei")) {
            game.act("open inventory");
            game.act("rei hover gravel");
            assertTrue(game.pins("Z"));
            game.act("rei search gra");
            game.act("rei hover gravel");
            assertTrue(!game.pins("Z"), "the search holds the keyboard");
            game.act("rei unfocus");
            game.act("rei favorite sand");
            game.act("rei favorites sand");
            // A favorite hovered in REI pins a stack with shift+Z too.
            assertTrue(game.pins("shift+Z"));
            game.act("close");
            game.act("key K");
            assertEquals(List.of("minecraft:gravel 1", "minecraft:sand 64"), game.rows());

            // Sand: one recipe, applied at once.
            game.breakDown(2);
            // Breaking down the 64 sand swaps its row for the recipe's input: gravel goes from 1
            // to 65 and the sand row is gone.
            assertEquals(List.of("minecraft:gravel 65"), game.rows());
            List<String> chooser = game.breakDown(1);
            // REI's category shows here as Grinding, one title per recipe.
            assertEquals(2, chooser.stream().filter(l -> l.matches("screen text \\d+,\\d+ \"Grinding\".*")).count());
            assertTrue(!drawn(chooser, "minecraft:stonecutter"), "REI has no station");
        }
    }

    @Test
    void both(@TempDir Path run) throws Exception {
        try (Start game = Start.of(run, "jei", "rei")) {
            game.act("open inventory");
            game.act("rei hover gravel");
            assertTrue(game.pins("Z"));
            game.act("jei hover sand");
            assertTrue(game.pins("Z"));
            // A focused REI search blocks the pin key even after hovering in JEI.
            game.act("rei search x");
            assertTrue(!game.pins("Z"), "REI's search holds the keyboard");
            game.act("close");
            game.act("key K");
            assertEquals(List.of("minecraft:gravel 1", "minecraft:sand 1"), game.rows());
            // JEI is asked first.
            assertTrue(drawn(game.breakDown(1), "\"Crushing\""));
        }
    }

    @Test
    void neither(@TempDir Path run) throws Exception {
        try (Start game = Start.of(run)) {
            // With no viewer on the class path, the game has no jei action at all.
            assertEquals(List.of("error unknown action jei"), game.act("jei hover gravel"));
            game.act("give gravel");
            game.act("open inventory");
            game.act("hover 915 45");
            assertTrue(!game.pins("Z"), "nothing is where JEI's list would be");
            // An inventory slot holding the given gravel pins a stack with shift+Z, so the row
            // reads 64.
            game.act("hover slot 36");
            assertTrue(game.pins("shift+Z"));
            game.act("close");
            game.act("key K");
            assertEquals(List.of("minecraft:gravel 64"), game.rows());
            // With no viewer, breaking down finds no recipe and says so.
            assertTrue(drawn(game.breakDown(1), "No recipe found for Gravel"));
        }
    }
}
