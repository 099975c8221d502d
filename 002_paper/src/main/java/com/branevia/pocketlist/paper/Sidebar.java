package com.branevia.pocketlist.paper;

import io.papermc.paper.scoreboard.numbers.NumberFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Criteria;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.jspecify.annotations.Nullable;

/** Per-player list progress in the sidebar objective. Each player gets their own new
 *  {@link Scoreboard} showing the chosen list; the board they had before is restored on hide.
 *
 *  Each row is a `have/need` count (white, or green when done) followed by the item name. */
final class Sidebar {

    private static final String OBJECTIVE = "pocketlist";

    /** Our scoreboard per player (so we don't clobber another plugin's board), and what each
     *  had before focusing - restored on hide. */
    private final Map<UUID, Scoreboard> ours = new HashMap<>();
    private final Map<UUID, Scoreboard> previous = new HashMap<>();

    void show(Player player, PocketListData list, boolean keys, int hudLines) {
        // With keys off or an empty list, the sidebar is removed; hide does nothing if this player
        // was never shown one.
        if (!keys || list.entries.isEmpty()) { hide(player); return; }
        UUID id = player.getUniqueId();
        Scoreboard board = ours.get(id);
        if (board == null || player.getScoreboard() != board) { // first show or foreign board: start fresh
            // Records whatever board the player is on now, including another plugin's, so hide
            // returns them there.
            previous.put(id, player.getScoreboard());
            board = Bukkit.getScoreboardManager().getNewScoreboard();
            ours.put(id, board);
        }
        // The objective is rebuilt on every show so rows from a longer earlier list and the old
        // title don't linger.
        Objective obj = board.getObjective(OBJECTIVE);
        if (obj != null) obj.unregister();
        obj = board.registerNewObjective(OBJECTIVE, Criteria.DUMMY, title(list));
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        obj.numberFormat(NumberFormat.blank()); // no score numbers
        List<Component> rows = rows(list, hudLines);
        for (int i = 0; i < rows.size(); i++) {
            // Unique entry names so every row survives; biggest score renders on top.
            Score score = obj.getScore("line" + i);
            // Scores count down from the row count, so 3 rows get 3, 2, 1 and the first row in
            // hudOrder sits on top.
            score.setScore(rows.size() - i);
            score.customName(rows.get(i)); // styled text shown in place of the entry name
        }
        // Skips the call when the player is already on this board.
        if (player.getScoreboard() != board) player.setScoreboard(board);
    }

    void hide(Player player) {
        UUID id = player.getUniqueId();
        Scoreboard board = ours.remove(id);
        // Both entries are dropped even when the board isn't swapped back, so no state outlives a
        // hide.
        Scoreboard back = previous.remove(id);
        // Only swap back if we're still the ones on it - another plugin may have moved them since.
        if (board != null && player.getScoreboard() == board)
            player.setScoreboard(back != null ? back : Bukkit.getScoreboardManager().getMainScoreboard());
    }

    /**
     * Leaves the player on their current board; the next show starts fresh and records that board
     * as previous.
     */
    void forget(Player player) {      // drop state without reverting the board
        ours.remove(player.getUniqueId());
        previous.remove(player.getUniqueId());
    }

    /** Title: gold while gathering, green once every item is filled.
     *  Name plus `gathered/total`. */
    static Component title(PocketListData list) {
        if (list.allDone())
            return Component.text(list.name + ": all gathered!", GREEN);
        return Component.text(list.name + "  " + list.gathered() + "/" + list.entries.size(), GOLD);
    }

    static List<Component> rows(PocketListData list, int hudLines) {
        List<Entry> order = list.hudOrder();
        // Caps rows at hudLines and adds one overflow row, so 8 entries with hudLines 5 gives five
        // rows plus "...and 3 more", six lines in all. A sidebar holds 15 lines, so at 15 the
        // overflow row takes the last one.
        int shown = order.size() > hudLines ? Math.min(hudLines, PlayerData.MAX_LINES - 1) : order.size();
        List<Component> rows = new ArrayList<>();
        for (int i = 0; i < shown; i++) {
            Entry entry = order.get(i);
            // Clamps have to need, so 5 of 3 shows as 3/3.
            rows.add(Component.text(Math.min(entry.have, entry.need) + "/" + entry.need + " ",
                            entry.done() ? GREEN : NamedTextColor.WHITE)
                    .append(name(entry).color(entry.done() ? GREEN : NamedTextColor.WHITE)));
        }
        if (order.size() > shown)
            rows.add(Component.text("...and " + (order.size() - shown) + " more", GREY));
        return rows;
    }

    /** Item name for an entry - its main item, marked "or similar" when the entry
     *  accepts more than one item. */
    static Component name(Entry entry) {
        Component first = translated(entry.mainItem());
        return entry.items.size() > 1 ? first.append(Component.text(" (or similar)")) : first;
    }

    /** Minecraft's built-in item-name translation when the key is an item; anything else
     *  falls back to the humanized id. */
    static Component translated(String key) {
        @Nullable Material m = Material.matchMaterial(key);
        return m != null && m.isItem()
                ? Component.translatable(m.getItemTranslationKey())
                : Component.text(Names.english(key));
    }

    /** Sidebar palette. */
    static final TextColor GOLD = TextColor.color(0xFFDD77);
    static final TextColor GREEN = TextColor.color(0x77DD77);
    static final TextColor GREY = TextColor.color(0xAAAAAA);
}
