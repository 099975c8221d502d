package com.branevia.pocketlist.paper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

/**
 * A player's data, kept in their persistent data container under the plugin's keys: the saved lists and
 * remembered chests as JSON strings, the sidebar on/off flag, the sidebar line count and the welcome flag.
 * Lists and remembered chests are cached while the player is online.
 *
 * <p>The sidebar flag defaults to {@link Settings#sidebarForNewPlayers()} until a player changes it.
 */
final class PlayerData {
    /** Default sidebar line count. */
    static final int DEFAULT_LINES = 8;
    /** The fewest lines a sidebar can show. */
    static final int MIN_LINES = 1;
    /** The most lines a sidebar can show. */
    static final int MAX_LINES = 15;

    private final NamespacedKey listsKey;
    private final NamespacedKey hudKey;
    private final NamespacedKey linesKey;
    private final NamespacedKey welcomedKey;
    private final NamespacedKey chestsKey;

    private final Map<UUID, Lists> cache = new HashMap<>();
    private final Map<UUID, Remembered> memories = new HashMap<>();
    private final Settings settings;

    PlayerData(Plugin plugin, Settings settings) {
        this.settings = settings;
        // These key names are what sits in player data; renaming one leaves stored values
        // unreachable.
        chestsKey = new NamespacedKey(plugin, "chests");
        listsKey = new NamespacedKey(plugin, "lists");
        hudKey = new NamespacedKey(plugin, "hud");
        linesKey = new NamespacedKey(plugin, "hud_lines");
        welcomedKey = new NamespacedKey(plugin, "welcomed");
    }

    /** The player's lists, loaded on first use and held until they leave. */
    Lists lists(Player player) {
        // Loaded once per session; later changes live only in the cached object until save is
        // called.
        return cache.computeIfAbsent(player.getUniqueId(),
                id -> Lists.fromJson(player.getPersistentDataContainer().get(listsKey, PersistentDataType.STRING)));
    }

    /** Writes the cached lists back into the player's persistent data. */
    void save(Player player) {
        Lists lists = cache.get(player.getUniqueId());
        if (lists != null) {
            player.getPersistentDataContainer().set(listsKey, PersistentDataType.STRING, lists.toJson());
        }
    }

    /** Called when the player leaves: write the lists out, then let go of the caches. */
    void forget(Player player) {
        // Must run before the cache is cleared, or save finds nothing and the changes are lost.
        save(player);
        cache.remove(player.getUniqueId());
        // Only the lists are written here; remembered chests persist only through saveMemory.
        memories.remove(player.getUniqueId());
    }

    /** The player's remembered chests, loaded on first use. */
    Remembered memory(Player player) {
        return memories.computeIfAbsent(player.getUniqueId(),
                id -> Remembered.load(player.getPersistentDataContainer().get(chestsKey, PersistentDataType.STRING)));
    }

    /**
     * Does nothing if the chests were never loaded this session.
     */
    void saveMemory(Player player) {
        Remembered memory = memories.get(player.getUniqueId());
        if (memory != null) {
            player.getPersistentDataContainer().set(chestsKey, PersistentDataType.STRING, memory.save());
        }
    }

    /** Whether the player's sidebar is on; unset means the server default. */
    boolean hud(Player player) {
        Byte value = player.getPersistentDataContainer().get(hudKey, PersistentDataType.BYTE);
        // Any nonzero byte counts as on.
        return value == null ? settings.sidebarForNewPlayers() : value != 0;
    }

    void hud(Player player, boolean on) {
        player.getPersistentDataContainer().set(hudKey, PersistentDataType.BYTE, (byte) (on ? 1 : 0));
    }

    /** How many lines the player's sidebar shows; unset means the configured default. */
    int lines(Player player) {
        Integer stored = player.getPersistentDataContainer().get(linesKey, PersistentDataType.INTEGER);
        // Stored values are clamped on read too, e.g. 40 shows 15; the configured default is
        // returned as is.
        return stored == null ? settings.defaultLines() : Math.max(MIN_LINES, Math.min(MAX_LINES, stored));
    }

    void lines(Player player, int count) {
        // Clamped before storing, so 0 becomes 1 and 40 becomes 15.
        player.getPersistentDataContainer().set(linesKey, PersistentDataType.INTEGER,
                Math.max(MIN_LINES, Math.min(MAX_LINES, count)));
    }

    /** True the first time this player is ever seen, and false after that; the flag is set as it is read. */
    boolean firstWelcome(Player player) {
        PersistentDataContainer pdc = player.getPersistentDataContainer();
        // Only a byte value under this key counts as already welcomed.
        if (pdc.has(welcomedKey, PersistentDataType.BYTE)) return false;
        pdc.set(welcomedKey, PersistentDataType.BYTE, (byte) 1);
        return true;
    }
}
