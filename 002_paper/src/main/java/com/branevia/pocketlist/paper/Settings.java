/*
 * Reads four values from the plugin config, with defaults for any that are missing. The line count
 * is clamped to PlayerData's bounds and the chest radius to MIN_RADIUS..MAX_RADIUS.
 */
package com.branevia.pocketlist.paper;

import org.bukkit.configuration.file.FileConfiguration;

/** The config file's settings, read at start-up. */
record Settings(
        boolean sidebarForNewPlayers,
        int defaultLines,
        boolean chestMemory,
        int chestRadius
) {

    /** Bounds for the chest memory radius. */
    static final int MIN_RADIUS = 8;
    static final int MAX_RADIUS = 64;

    /**
     * Clamping example: a chestRadius of 100 becomes 64, and 2 becomes 8. An absent chestRadius
     * key falls back to 32, which is already in range.
     */
    static Settings from(FileConfiguration config) {
        return new Settings(
                config.getBoolean("sidebarForNewPlayers", true),
                Math.max(PlayerData.MIN_LINES, Math.min(PlayerData.MAX_LINES,
                        config.getInt("defaultLines", PlayerData.DEFAULT_LINES))),
                config.getBoolean("chestMemory", true),
                Math.max(MIN_RADIUS, Math.min(MAX_RADIUS, config.getInt("chestRadius", 32)))
        );
    }
}
