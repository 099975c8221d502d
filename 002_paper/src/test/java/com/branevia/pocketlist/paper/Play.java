package com.branevia.pocketlist.paper;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.paper.Console;

/** The stand-in server started as the README's start does, loading the built plugin classes. */
final class Play {
    final List<String> seen = new ArrayList<>();
    final Console console;

    Play(Path dir) throws Exception {
        console = new Console(dir, seen::add);
        console.start(Path.of("target/classes"));
    }

    /** Does each line as the player, and returns what the player saw meanwhile. */
    String does(String... lines) {
        seen.clear();
        for (String line : lines) console.handle(line);
        return String.join("\n", seen);
    }
}
