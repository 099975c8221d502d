package com.branevia.pocketlist;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_485;
import net.minecraft.class_9779;

/**
 * The optional on-screen checklist overlay, a translucent panel rendered in a screen corner each
 * frame. Active only when the HUD is toggled on, the active list has entries, the player exists,
 * the debug screen is hidden, and we're not already in our own screen.
 *
 * Unfinished goals sort to the top, finished ones to the bottom, and the list is capped; the
 * rest collapse to a footer line.
 *
 * A bottom panel lifts to clear the hotbar, and a top-right panel drops below the status-effect
 * icons.
 */
public final class PocketHud {
    private PocketHud() {}

    public static final class_2960 ID = class_2960.method_60655(PocketList.MOD_ID, "list");

    private static final int MARGIN = 4;
    private static final int PADDING = 3;
    /** Height of one goal row. */
    private static final int LINE = 17;

    /** Half width of the hotbar area a bottom panel must clear, and how far it lifts to clear it. */
    private static final int HOTBAR_HALF_WIDTH = 93;
    private static final int HOTBAR_BLOCK = 56;

    private static final int BACKDROP = 0x90000000;
    private static final int FLASH = 0x60FFFFFF;
    private static final int TITLE = 0xFFFFDD77;
    private static final int TEXT = 0xFFFFFFFF;
    private static final int DONE = 0xFF77DD77;
    private static final int MUTED = 0xFFAAAAAA;

    public static void render(class_332 g, class_9779 delta) {
        class_310 mc = class_310.method_1551();
        Lists.PocketListData list = Lists.active();

        // Bail when the HUD is off, the list is empty, there's no player, the debug screen is up,
        // or our own screen is open.
        if (!Lists.data().hud || list.entries.isEmpty()
                || mc.field_1724 == null || mc.method_53526().method_53536()
                || mc.field_1755 instanceof PocketListScreen) return;

        class_327 font = mc.field_1772;

        // Unfinished goals sort to the top, finished ones to the bottom. Cap lines.
        List<Entry> entries = new ArrayList<>(list.entries);
        // Sorting on the done flag puts false before true, and the sort is stable, so entries keep
        // their saved order within each group.
        entries.sort(Comparator.comparing(Entry::done));

        long finished = entries.stream().filter(Entry::done).count();
        // The list is never empty here, so allDone cannot be true for a list with no goals.
        boolean allDone = finished == entries.size();

        // A zero or negative line setting still shows one row. For example, 5 entries with
        // hudLines 3 give shown 3 and hidden 2.
        int cap = Math.max(1, Lists.data().hudLines);
        int shown = Math.min(entries.size(), cap);
        int hidden = entries.size() - shown;

        class_2561 header = allDone
                ? class_2561.method_43469("pocket_list.hud.all_done", list.name)
                : class_2561.method_43469("pocket_list.hud.title", list.name, finished, entries.size());

        // Width follows the widest of the header, the goal rows and the overflow footer.
        List<class_2561> lines = new ArrayList<>();
        int width = font.method_27525(header);
        for (int i = 0; i < shown; i++) {
            class_2561 line = line(entries.get(i));
            lines.add(line);
            // Each row is offset 16 + 2 by its icon and gap, matching the text x used when
            // drawing.
            width = Math.max(width, 16 + 2 + font.method_27525(line));
        }
        class_2561 overflow = hidden > 0 ? class_2561.method_43469("pocket_list.hud.more", hidden) : null;
        if (overflow != null) width = Math.max(width, font.method_27525(overflow));

        // Header 10, plus LINE per row, plus 10 for the footer. For example, 3 rows with a footer
        // give 10 + 51 + 10 = 71, and a box of 77.
        int height = 10 + LINE * shown + (overflow != null ? LINE - 7 : 0);
        int boxHeight = height + PADDING * 2;

        // Place it relative to the screen, and also the hotbar and anything above it.
        Lists.HudPosition position = Lists.data().hudPosition;
        boolean right = position.right();
        int x = right ? g.method_51421() - MARGIN - (width + PADDING * 2) : MARGIN;
        int y = !position.top() ? g.method_51443() - MARGIN - boxHeight
                : right ? belowEffects(mc)
                : MARGIN;

        // The hotbar sits under the bottom row. A bottom panel overlapping it horizontally
        // lifts up to clear it.
        if (!position.top() && x < g.method_51421() / 2 + HOTBAR_HALF_WIDTH && x + width + PADDING * 2 > g.method_51421() / 2 - HOTBAR_HALF_WIDTH) {
            y -= HOTBAR_BLOCK;
        }

        // The backdrop goes down first so the text and icons draw over it.
        g.method_25294(x, y, x + width + PADDING * 2, y + height + PADDING * 2, BACKDROP);
        x += PADDING;
        y += PADDING;

        g.method_51439(font, header, x, y, allDone ? DONE : TITLE, true);
        y += 10;

        long now = class_156.method_658();
        for (int i = 0; i < shown; i++) {
            Entry entry = entries.get(i);
            if (entry.flashUntil > now) {
                // The flash reaches one pixel past the text area on each side. It stops one short
                // of LINE, leaving a gap between flashing rows.
                g.method_25294(x - 1, y, x + width + 1, y + LINE - 1, FLASH);
            }
            g.method_51427(entry.icon(), x, y);
            g.method_51439(font, lines.get(i), x + 16 + 2, y + 4, entry.done() ? DONE : TEXT, true);
            y += LINE;
        }
        if (overflow != null) g.method_51439(font, overflow, x, y + 1, MUTED, true);
    }

    private static class_2561 line(Entry entry) {
        return class_2561.method_43469("pocket_list.hud.line",
                Math.min(entry.have(), entry.need), entry.need, entry.name());
    }

    private static final int EFFECT_ROW = 26;

    /**
     * The top edge just below the status-effect icons in the top-right corner: one row for
     * beneficial effects, two once a harmful one shows. Returns the margin when an inventory
     * screen hides the icons or none are shown.
     */
    static int belowEffects(class_310 mc) {
        // Returns early before any effect is read.
        if (mc.field_1755 instanceof class_485<?> inventory && inventory.method_38934())
            return MARGIN;

        boolean effects = false, harmful = false;
        for (class_1293 effect : mc.field_1724.method_6026()) {
            if (effect.method_5592()) {
                if (effect.method_5579().comp_349().method_5573()) effects = true;
                else harmful = true;
            }
        }
        // Two effect rows when a harmful effect shows, else one. With top 1 that gives 56 or 30.
        int top = mc.method_1530() ? 16 : 1;
        // Harmful takes precedence, since its row sits under the beneficial row.
        return harmful ? top + EFFECT_ROW * 2 + MARGIN - 1
                : effects ? top + EFFECT_ROW + MARGIN - 1
                : MARGIN;
    }
}
