package com.branevia.pocketlist.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.standin.Game;
import net.neoforged.fml.loading.FMLLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod from the NeoForge start: each of its events (on the NeoForged bus) and the item handler capability. */
class NeoForgeStartTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    private List<String> act(Game game, String... lines) {
        printed.reset();
        for (String line : lines) game.act(line);
        return printed.toString(StandardCharsets.UTF_8).lines().toList();
    }

    private static boolean has(List<String> lines, String part) {
        return lines.stream().anyMatch(l -> l.contains(part));
    }

    @Test
    void theModRunsOnNeoForgesEvents(@TempDir Path run) throws Exception {
        Path config = run.resolve("config");
        Files.createDirectories(config);
        Files.writeString(config.resolve("pocket_list.json"),
                "{\"lists\": [{\"name\": \"NeoForge Run\", \"entries\": [{\"items\": [\"minecraft:cobblestone\"], \"need\": 64}]}]}");
        Game game = FMLLoader.start(run, new PrintStream(printed, true, StandardCharsets.UTF_8));
        // Logging in: the welcome toast.
        assertTrue(printed.toString(StandardCharsets.UTF_8).contains("toast \"Pocket List\" \"Press K"));

        // The key mappings came from the mod bus; K (a client tick) opens the list read from NeoForge's config folder.
        List<String> screen = act(game, "key K", "print");
        assertTrue(has(screen, "screen PocketListScreen"));
        assertTrue(has(screen, "= \"NeoForge Run\""));
        act(game, "key K");

        // Z over a slot pins it, and the screen never sees the key: bound to E, it would close the inventory.
        List<String> pin = act(game, "give stick", "bind key.pocket_list.pin E", "open inventory", "hover slot 36", "key E");
        assertTrue(has(pin, "sound minecraft:item.book.page_turn"));
        assertFalse(has(pin, "screen none"));
        assertTrue(Files.readString(config.resolve("pocket_list.json")).contains("minecraft:stick"));
        act(game, "close");

        // A chest closed after a right-click is remembered; a blocked double chest is read through ItemHandler.BLOCK.
        act(game, "place chest 2 64 0 north", "put 2 64 0 cobblestone*20", "use 2 64 0", "close");
        act(game, "place chest 4 64 0 north left", "place chest 5 64 0 north right", "put 4 64 0 cobblestone*3",
                "put 5 64 0 cobblestone*4", "place stone 4 65 0", "use 4 64 0", "tick 20");
        Path chests = config.resolve("pocket_list/chests/world-new_world.json");
        String saved = Files.readString(chests);
        assertTrue(saved.contains("\"x\":2,\"y\":64,\"z\":0,\"items\":{\"minecraft:cobblestone\":20},\"live\":false"), saved);
        assertTrue(saved.contains("\"items\":{\"minecraft:cobblestone\":7},\"live\":true"), saved);
        // The recount, drawn by the mod's layer.
        assertTrue(has(act(game, "print"), "\"27/64 Cobblestone\""));

        // Leaving saves the chests and forgets them; joining loads them again, without a second welcome.
        Files.delete(chests);
        act(game, "leave");
        assertEquals(saved.length(), Files.readString(chests).length());
        List<String> rejoin = act(game, "join", "tick 10", "print");
        assertFalse(has(rejoin, "toast \"Pocket List\" \"Press K"));
        assertTrue(has(rejoin, "\"27/64 Cobblestone\""));

        // The mod list's Config button.
        assertTrue(act(game, "config pocket_list").contains("screen PocketListSettingsScreen \"Pocket List Settings\""));
    }
}
