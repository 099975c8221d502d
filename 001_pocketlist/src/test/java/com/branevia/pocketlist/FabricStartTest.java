/*
 * Starts the game once through KnotClient with its output captured. It then checks that the first
 * join saved the welcome flag to the config, that all three key mappings are registered, and that
 * K opens the list screen showing the default empty list while a second K closes it. Each check
 * reads only what its own action printed, because act clears the buffer first.
 */
package com.branevia.pocketlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.standin.Game;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Fabric start: the mod boots, K opens the list screen over the game, K closes it. */
class FabricStartTest {
    /**
     * Collects everything the game prints; the PrintStream handed to the start autoflushes into it
     * as UTF-8.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /**
     * Runs one console line and returns only what it printed, split into lines; the reset keeps
     * earlier output out of every assertion.
     */
    private List<String> act(Game game, String line) {
        printed.reset();
        game.act(line);
        return printed.toString(StandardCharsets.UTF_8).lines().toList();
    }

    @Test
    void bootsAndTheOpenKeyTogglesTheListScreen(@TempDir Path run) throws Exception {
        Game game = KnotClient.start(run, new PrintStream(printed, true, StandardCharsets.UTF_8));
        // The first join is welcomed, and the flag is saved.
        assertTrue(Files.readString(run.resolve("config/pocket_list.json")).contains("\"welcomed\": true"));

        List<String> keys = act(game, "keys");
        for (String key : List.of("open", "pin", "toggle_hud")) {
            // Each mapping must begin a line with its full name followed by a space, so a name
            // cannot match as the prefix of a longer one.
            assertTrue(keys.stream().anyMatch(l -> l.startsWith("keymap key.pocket_list." + key + " ")), key);
        }

        assertTrue(act(game, "key K").contains("screen PocketListScreen \"Pocket List\""));
        List<String> drawn = act(game, "print");
        assertTrue(drawn.stream().anyMatch(l -> l.contains("List 1")), "the default list's name");
        assertTrue(drawn.stream().anyMatch(l -> l.contains("This list is empty.")), "the empty list's hint");

        // Checked by exact equality: the second K must print the screen change and nothing else.
        assertEquals(List.of("screen none"), act(game, "key K"));
    }
}
