/*
 * Renders the player's active list as chat messages. First comes a header with list-switching
 * buttons and the gathered/total count. Then one row per entry on the requested page, each with
 * buttons that run /pocket commands for that line. Page links appear only when there is more than
 * one page, and a footer carries actions for the whole list. Every clickable piece except Copy
 * goes through button, and copyText supplies the Copy button's clipboard text.
 */
package com.branevia.pocketlist.paper;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.event.HoverEvent;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/** The list rendered as clickable chat lines. */
final class ChatList {

    /** Rows per page. */
    static final int PAGE = 15;

    private static final TextColor BUTTON = TextColor.color(0x77BBFF);
    private static final TextColor DANGER = TextColor.color(0xFF8877);

    private ChatList() {}

    /**
     * Wraps the label in brackets, so "x" shows as "[x]". Clicking runs the command as the player,
     * and hovering shows the hover text.
     */
    static Component button(String label, String command, String hover, TextColor colour) {
        return Component.text("[" + label + "]", colour)
                .clickEvent(ClickEvent.runCommand(command))
                .hoverEvent(HoverEvent.showText(Component.text(hover)));
    }

    static Component button(String label, String command, String hover) {
        return button(label, command, hover, BUTTON);
    }

    static void show(Player player, Lists lists, int page) {
        PocketListData list = lists.active();
        // Ceiling division with a floor of one page: 16 entries give (16 + 14) / 15 = 2 pages, and
        // an empty list still has 1.
        int pages = Math.max(1, (list.entries.size() + PAGE - 1) / PAGE);
        // Clamps the requested page into range, so page 0 shows page 1 and page 99 of 2 shows page
        // 2.
        page = Math.max(1, Math.min(pages, page));

        Component header = Component.text("", NamedTextColor.GRAY)
                .append(button("<", "/pocket prev", "The previous list"))
                .append(Component.text(" " + list.name + " ", Sidebar.GOLD))
                .append(Component.text(list.gathered() + "/" + list.entries.size(),
                        NamedTextColor.GRAY))
                .append(Component.text(" "))
                .append(button(">", "/pocket next", "The next list"));
        // The total count of lists appears only when the player has more than one.
        if (lists.lists.size() > 1) {
            header = header.append(Component.text("  (" + lists.lists.size() + " lists)",
                    NamedTextColor.DARK_GRAY));
        }
        player.sendMessage(header);

        if (list.entries.isEmpty()) {
            player.sendMessage(Component.text("Nothing on this list yet. /pocket add <item> "
                    + "[amount] adds one; /pocket add hand adds what you're holding; "
                    + "/pocket add recipe <item> adds what a recipe needs.", NamedTextColor.GRAY));
        }
        List<Entry> rows = list.entries;
        // Shows rows from (page - 1) * 15 up to page * 15, capped at the list size. With 16 rows,
        // page 2 shows index 15 alone.
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
            Entry e = rows.get(i);
            // The commands name the line by ref(), so a line with alternatives is addressed by its
            // main item plus "+".
            String key = e.ref();
            TextColor colour = e.done() ? Sidebar.GREEN : NamedTextColor.WHITE;
            // The stack button adds a full stack of the main item. It never drops below 1, even if
            // a material reports a smaller stack size.
            int stack = Math.max(1, stackOf(e));
            // Progress is capped at the need, so holding 12 of 10 reads "10/10".
            player.sendMessage(Component.text(" " + Math.min(e.have, e.need) + "/" + e.need + " ",
                            colour)
                    .append(Sidebar.name(e).color(colour))
                    .append(Component.text("  "))
                    .append(button("-", "/pocket need " + key + " -1", "One fewer"))
                    .append(Component.text(" "))
                    .append(button("+", "/pocket need " + key + " +1", "One more"))
                    .append(Component.text(" "))
                    .append(button("+" + stack, "/pocket need " + key + " +" + stack,
                            "A stack more"))
                    .append(Component.text(" "))
                    .append(button("break down", "/pocket breakdown " + key,
                            e.done() ? "You have enough of this already"
                                    : "Swap this line for what makes it"))
                    .append(Component.text(" "))
                    .append(button("x", "/pocket remove " + key, "Take this line off",
                            DANGER)));
        }

        if (pages > 1) {
            player.sendMessage(Component.text(" Page " + page + " of " + pages + "  ",
                            NamedTextColor.GRAY)
                    .append(page > 1 ? button("prev", "/pocket page " + (page - 1), "The previous page")
                            : Component.empty())
                    .append(Component.text(" "))
                    .append(page < pages ? button("next", "/pocket page " + (page + 1),
                            "The next page") : Component.empty()));
        }
        Component footer = Component.text(" ")
                .append(button("Clear done", "/pocket clear done", "Take the finished lines off"))
                .append(Component.text(" "))
                .append(button("New list", "/pocket new", "Start another list"))
                .append(Component.text(" "));
        // The Copy button appears only when the list has lines.
        if (!list.entries.isEmpty()) {
            footer = footer.append(Component.text("[Copy]", BUTTON)
                    .clickEvent(ClickEvent.copyToClipboard(copyText(list)))
                    .hoverEvent(HoverEvent.showText(Component.text(
                            "Copy the list as text, one line per item"))));
            footer = footer.append(Component.text(" "));
        }
        footer = footer.append(button("Delete list", "/pocket delete",
                "Delete this list (asks again)", DANGER));
        player.sendMessage(footer);
    }

    /** The list as plain text, one line per item. */
    static String copyText(PocketListData list) {
        StringBuilder out = new StringBuilder();
        for (Entry e : list.entries) {
            // Each line is the need and the English name of the main item. Alternatives and the
            // current count are left out.
            out.append(e.need).append(' ').append(Names.english(e.mainItem())).append('\n');
        }
        return out.toString();
    }

    private static int stackOf(Entry e) {
        // If the main item matches no Material, a stack of 64 is assumed.
        Material m = Material.matchMaterial(e.mainItem());
        return m == null ? 64 : m.getMaxStackSize();
    }
}
