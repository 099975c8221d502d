package com.branevia.pocketlist;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.class_156;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_6382;
import net.minecraft.class_7919;
import net.minecraft.class_7923;

/**
 * The main screen. Everything is read from / written to {@link Lists} immediately,
 * so there is no separate cancel/save step.
 */
public class PocketListScreen extends class_437 {

    /** Panels never get wider than this. */
    private static final int MAX_PANEL = 320;
    /** The panel that is actually drawn — MAX_PANEL unless the window is narrower. */
    private int panel = MAX_PANEL;
    private static final int ROW = 22;
    private static final int TOP = 54;
    private static final int SEARCH_RESULTS = 15;

    private static final int TEXT = 0xFFFFFFFF;
    private static final int DONE = 0xFF77DD77;
    private static final int MUTED = 0xFFAAAAAA;
    private static final int ROW_BACKGROUND = 0x40000000;
    /** How long a first delete press stays armed for the confirming second press. */
    private static final long CONFIRM_MILLIS = 3000;

    /** How long a message under the buttons stays on screen. */
    private static final long MESSAGE_MILLIS = 4000;
    /** Width of the amount box and buttons at the right end of a row. */
    private static final int CONTROLS = 126;

    private final class_437 parent;

    private int page;
    /** Rows that fit under the header; recomputed in {@link #method_25426}. */
    private int rowsPerPage;
    private String search = "";
    private String resultsFor = "";
    private List<class_1792> results = List.of();
    /** Amount used when you pick an item from the search results (a box, like the ones on a row). */
    private String addAmount = "";
    /** Whether the search box should grab focus when the screen next rebuilds. */
    private boolean searchFocused;
    /** While this instant is in the future, the next delete press goes through; otherwise it arms again. */
    private long deleteArmedUntil;
    /** Import/paste result, shown under the buttons until it runs out at {@link #messageUntil}. */
    private class_2561 message;
    private long messageUntil;

    private class_342 searchBox;
    private class_342 amountBox;

    public PocketListScreen(class_437 parent) {
        super(class_2561.method_43471("pocket_list.screen.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // On a narrow window the panel shrinks.
        panel = Math.min(MAX_PANEL, field_22789 - 16);
        // Counts are refreshed on every rebuild so that have and done on the rows are current.
        Counter.update(this.field_22787);
        Lists.PocketListData list = Lists.active();
        int left = (field_22789 - panel) / 2;
        int right = left + panel;

        // Header: switch list / name / new list.
        method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> switchList(-1))
                .method_46434(left, 24, 20, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43471("pocket_list.screen.previous")))
                .method_46431());
        // The box ends at right - 88, 4 pixels before the ">" button at right - 84. The "New"
        // button starts at right - 60.
        class_342 name = new class_342(field_22793, left + 24, 24, panel - 24 - 24 - 64, 20,
                class_2561.method_43471("pocket_list.screen.name"));
        name.method_1880(40);
        name.method_1852(list.name);
        // A blank name keeps the previous one.
        name.method_1863(value -> list.name = value.isBlank() ? list.name : value);
        method_37063(name);
        method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> switchList(1))
                .method_46434(right - 64 - 20, 24, 20, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43471("pocket_list.screen.next")))
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("pocket_list.screen.new"), button -> {
            // The argument is the list's 1-based position once added, so a third list gets 3.
            Lists.data().lists.add(Lists.newList(Lists.data().lists.size() + 1));
            // The new list becomes active and the view starts on its first page.
            Lists.data().active = Lists.data().lists.size() - 1;
            page = 0;
            changed();
        }).method_46434(right - 60, 24, 60, 20).method_46431());

        // Rows fill the space between the header and the search box.
        int bottomBlock = 134; // pager + search + importer rows + bottom row + breathing room
        // At least two rows, even on a tiny window. With a height of 480, (480 - 54 - 134) / 22
        // gives 13 rows.
        rowsPerPage = Math.max(2, (field_22790 - TOP - bottomBlock) / ROW);
        int pages = pages(list);
        // The page can be past the end after entries are removed or the window shrinks. pages is
        // never below 1, so the range is never empty.
        page = Math.clamp(page, 0, pages - 1);

        for (int i = 0; i < rowsPerPage; i++) {
            int index = page * rowsPerPage + i;
            if (index >= list.entries.size()) {
                break;
            }
            addRow(list.entries.get(index), right, TOP + i * ROW);
        }

        // This follows rowsPerPage, not the number of rows drawn, so the search box stays put
        // however many entries the page holds.
        int afterRows = TOP + rowsPerPage * ROW + 2;
        if (pages > 1) {
            method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> {
                page--;
                method_41843();
            }).method_46434(left + panel / 2 - 64, afterRows, 20, 20).method_46431()).field_22763 = page > 0;
            method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> {
                page++;
                method_41843();
            }).method_46434(left + panel / 2 + 44, afterRows, 20, 20).method_46431()).field_22763 = page < pages - 1;
        }

        // Search: a box plus matching items you can click (shift-click adds a whole stack).
        int searchY = afterRows + 24;
        // panel - 56 leaves a 4-pixel gap and the 52-wide amount box at right - 52.
        searchBox = new class_342(field_22793, left, searchY, panel - 56, 20,
                class_2561.method_43471("pocket_list.screen.search"));
        searchBox.method_47404(class_2561.method_43471("pocket_list.screen.search_hint"));
        searchBox.method_1880(50);
        searchBox.method_1852(search);
        searchBox.method_1863(value -> {
            // Only a changed query rebuilds the screen. A responder call repeating the current
            // text does not start another rebuild.
            if (!value.equals(search)) {
                search = value;
                searchFocused = true; // keep typing in the rebuilt box
                method_41843();
            }
        });
        method_37063(searchBox);
        // How many a search click adds — digits only, like the amount boxes on a row.
        amountBox = numberBox(right - 52, searchY, 52, addAmount, value -> addAmount = value);
        amountBox.method_47404(class_2561.method_43471("pocket_list.screen.amount_hint"));
        amountBox.method_47400(class_7919.method_47407(class_2561.method_43471("pocket_list.screen.amount_box")));
        method_37063(amountBox);
        int resultX = left;
        for (class_1792 item : searchResults()) {
            // Result buttons are 18 wide at a 20-pixel step. A narrow panel cuts the row short
            // rather than wrapping it.
            if (resultX + 18 > left + panel) {
                break;
            }
            method_37063(new ItemButton(resultX, searchY + 22, new class_1799(item), shift -> {
                // Shift adds one full stack of the item. Otherwise the typed amount is used, or 1
                // when the box is empty or 0.
                Lists.add(Entry.ofItem(item, shift ? new class_1799(item).method_7914() : parseAmount(addAmount, 1)));
                changed();
            }, class_2561.method_43469("pocket_list.screen.add_item", new class_1799(item).method_7964())));
            resultX += 20;
        }

        // Tools row: paste on the left, copy in the middle, Litematica import on the
        // right. The import button only when Litematica is loaded or has left a list to find.
        int tools = field_22790 - 50;
        // A list left on disk still offers the import when the mod isn't loaded.
        boolean litematica = Platform.isModLoaded("litematica") || ListText.latestLitematicaList() != null;
        // Three buttons share two 4-pixel gaps, two buttons share one: (320 - 8) / 3 = 104 or (320
        // - 4) / 2 = 158.
        int toolWidth = litematica ? (panel - 8) / 3 : (panel - 4) / 2;
        method_37063(class_4185.method_46430(class_2561.method_43471("pocket_list.screen.paste"), button ->
                        pasteList(this.field_22787.field_1774.method_1460(), null))
                .method_46434(left, tools, toolWidth, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43471("pocket_list.screen.paste.tooltip")))
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("pocket_list.screen.copy"), button -> copyList())
                .method_46434(left + toolWidth + 4, tools, toolWidth, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43471("pocket_list.screen.copy.tooltip")))
                .method_46431()).field_22763 = !list.entries.isEmpty();
        if (litematica) {
            method_37063(class_4185.method_46430(class_2561.method_43471("pocket_list.screen.import"),
                            button -> importLitematica())
                    .method_46434(left + (toolWidth + 4) * 2, tools, toolWidth, 20)
                    .method_46436(class_7919.method_47407(class_2561.method_43471("pocket_list.screen.import.tooltip")))
                    .method_46431());
        }

        // Bottom row: clear done / delete / mod settings / done.
        // Deleting arms on the first press and needs a second press — the armed
        // label says so, and arming expires by itself.
        int bottom = field_22790 - 26;
        // Four buttons share three 4-pixel gaps: (320 - 12) / 4 = 77.
        int quarter = (panel - 12) / 4;
        method_37063(class_4185.method_46430(class_2561.method_43471("pocket_list.screen.clear_done"), button -> {
                    list.entries.removeIf(Entry::done);
                    changed();
                }).method_46434(left, bottom, quarter, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43471("pocket_list.screen.clear_done.tooltip")))
                .method_46431());
        // The label is fixed when the screen is built. The tick handler rebuilds it once the arm
        // runs out.
        boolean armed = deleteArmedUntil > class_156.method_658();
        method_37063(class_4185.method_46430(class_2561.method_43471(armed
                        ? "pocket_list.screen.delete_confirm" : "pocket_list.screen.delete"), button -> {
                    // The time is checked again at click time, not taken from the label state. A
                    // click after expiry re-arms instead of deleting.
                    if (deleteArmedUntil > class_156.method_658()) {
                        // Disarming first means the next active list's delete button starts
                        // unarmed.
                        deleteArmedUntil = 0;
                        deleteActiveList();
                    } else {
                        deleteArmedUntil = class_156.method_658() + CONFIRM_MILLIS;
                        method_41843();
                    }
                }).method_46434(left + quarter + 4, bottom, quarter, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("pocket_list.screen.settings"), button -> {
                    Lists.save();
                    this.field_22787.method_1507(new PocketListSettingsScreen(this));
                }).method_46434(left + (quarter + 4) * 2, bottom, quarter, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43471("pocket_list.screen.settings.tooltip")))
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(left + (quarter + 4) * 3, bottom, quarter, 20)
                .method_46431());

        // Rebuilding (page flip, search keystroke, …) must not eat the typist's focus.
        if (searchFocused) {
            method_48265(searchBox);
        }
    }

    private void addRow(Entry entry, int right, int y) {
        class_2561 step = class_2561.method_43469("pocket_list.screen.step", entry.stackSize());
        // Digits only, typed or pasted — shared with the search "how many to add" box.
        class_342 amount = numberBox(right - CONTROLS, y, 34, Integer.toString(entry.need), value -> {
            // With a fallback of -1, an empty or zero box leaves need unchanged. No changed() call
            // here, so typing never rebuilds the box away from the cursor. The value is saved with
            // the next change or when the screen is removed.
            int typed = parseAmount(value, -1);
            if (typed > 0) {
                entry.need = typed;
            }
        });
        amount.method_47400(class_7919.method_47407(class_2561.method_43471("pocket_list.screen.amount_tooltip")));
        method_37063(amount);
        // Item-faced button that breaks the entry down by recipe.
        method_37063(new ItemButton(right - 88, y + 1, new class_1799(class_1802.field_8465),
                shift -> breakDown(entry), class_2561.method_43471(entry.done()
                ? "pocket_list.screen.break_down.done" : "pocket_list.screen.break_down")));
        // Shift steps -/+ by a whole stack; their tooltip says so.
        method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> {
                    // need never drops below 1. With need 70 and a 64 stack, shift-minus gives 6,
                    // and pressing it again gives 1.
                    entry.need = Math.max(1, entry.need - (class_437.method_25442() ? entry.stackSize() : 1));
                    changed();
                }).method_46434(right - 66, y, 20, 20).method_46436(class_7919.method_47407(step)).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> {
                    // The MAX_NEED cap matches parseAmount and the 5-character boxes.
                    entry.need = Math.min(Lists.MAX_NEED, entry.need + (class_437.method_25442() ? entry.stackSize() : 1));
                    changed();
                }).method_46434(right - 44, y, 20, 20).method_46436(class_7919.method_47407(step)).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("x"), button -> {
                    Lists.active().entries.remove(entry);
                    changed();
                }).method_46434(right - 20, y, 20, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43471("pocket_list.screen.remove")))
                .method_46431());
    }

    /**
     * A digits-only box: any other character, typed or pasted, is stripped.
     */
    private class_342 numberBox(int x, int y, int width, String value, Consumer<String> onDigits) {
        class_342 box = new NumberBox(x, y, width);
        // Five digits hold at most 99999, the same cap as parseAmount and the "+" button.
        box.method_1880(5);
        box.method_1852(value);
        box.method_1863(text -> {
            String digits = text.replaceAll("[^0-9]", "");
            if (!digits.equals(text)) {
                // Setting the filtered value calls this responder again, which passes it on.
                box.method_1852(digits);
                return;
            }
            onDigits.accept(digits);
        });
        return box;
    }

    /**
     * Returns a value from 1 to Lists.MAX_NEED. Returns fallback for empty text, zero, or anything
     * Integer.parseInt rejects, including values beyond int range.
     */
    private static int parseAmount(String text, int fallback) {
        try {
            int value = Integer.parseInt(text.trim());
            return value > 0 ? Math.min(Lists.MAX_NEED, value) : fallback;
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private void breakDown(Entry entry) {
        // The counts must be current to know whether the entry is already done.
        Counter.update(this.field_22787);
        // Entries that are already done are left alone.
        if (entry.done()) {
            return;
        }
        class_1792 output = entry.mainItem();
        List<FoundRecipe> recipes = Recipes.forItem(this.field_22787, output);
        if (recipes.isEmpty()) {
            showMessage(class_2561.method_43469("pocket_list.screen.no_recipe", entry.name()));
        } else if (recipes.size() == 1) {
            Lists.breakDown(entry, recipes.getFirst());
            changed();
        } else {
            this.field_22787.method_1507(new RecipeChooserScreen(this, entry, recipes));
        }
    }

    /**
     * Adds a pasted list as a new list, or says what went wrong. Shared by the
     * paste button and the Litematica import.
     */
    void pasteList(String text, String fallbackName) {
        if (text == null || text.isBlank()) {
            showMessage(class_2561.method_43471("pocket_list.screen.paste_nothing"));
            method_41843();
            return;
        }
        // Outside a world, null is passed instead of the world's value.
        ListText.Result result = ListText.read(text,
                this.field_22787.field_1687 == null ? null : this.field_22787.field_1687.method_45162());
        // The message names at most three — the log has them all.
        String unknown = String.join(", ", result.unknown().stream().limit(3).toList())
                + (result.unknown().size() > 3 ? ", ..." : "");
        if (!result.unknown().isEmpty()) {
            PocketList.LOGGER.info("Pocket List: no item found for {}", result.unknown());
        }
        if (result.entries().isEmpty()) {
            showMessage(result.unknown().isEmpty()
                    ? class_2561.method_43471("pocket_list.screen.paste_nothing")
                    : class_2561.method_43469("pocket_list.screen.paste_none_known", unknown));
            method_41843();
            return;
        }
        // A title found in the text wins over fallbackName. The paste button passes null as
        // fallbackName.
        Lists.PocketListData list = Lists.addList(
                result.title() != null ? result.title() : fallbackName, result.entries());
        page = 0;
        showMessage(result.unknown().isEmpty()
                ? class_2561.method_43469("pocket_list.screen.pasted", list.entries.size())
                : class_2561.method_43469("pocket_list.screen.pasted_unknown", list.entries.size(), unknown));
        changed();
    }

    private void copyList() {
        Lists.PocketListData list = Lists.active();
        this.field_22787.field_1774.method_1455(ListText.write(list));
        showMessage(class_2561.method_43469("pocket_list.screen.copied", list.entries.size()));
    }

    // ---------------------------------------------------------------- litematica --

    private void importLitematica() {
        Path file = ListText.latestLitematicaList();
        if (file == null) {
            showMessage(class_2561.method_43471("pocket_list.screen.import.none"));
            return;
        }
        try {
            pasteList(Files.readString(file),
                    class_2561.method_43471("pocket_list.screen.litematica_name").getString());
        } catch (IOException | RuntimeException e) {
            PocketList.LOGGER.warn("Pocket List: couldn't read {}", file, e);
            showMessage(class_2561.method_43471("pocket_list.screen.import.none"));
        }
    }

    private void showMessage(class_2561 text) {
        message = text;
        // render shows the message until this time, 4 seconds after it is set.
        messageUntil = class_156.method_658() + MESSAGE_MILLIS;
    }

    // ------------------------------------------------------------------- search --

    private List<class_1792> searchResults() {
        // render calls this every frame. The registry is only scanned again when the query has
        // changed since the last scan.
        if (!search.equals(resultsFor)) {
            results = findItems(search);
            resultsFor = search;
        }
        return results;
    }

    /** Matches item names, up to {@link #SEARCH_RESULTS} items. */
    private List<class_1792> findItems(String text) {
        List<class_1792> out = new ArrayList<>();
        String query = text.trim().toLowerCase(Locale.ROOT);
        // A blank query yields no results. render skips the "no results" text for a blank search.
        if (query.isEmpty()) {
            return out;
        }
        for (class_1792 item : class_7923.field_41178) {
            // class_1802.field_8162 is skipped. While a world is loaded, items that fail
            // method_45382 for it are skipped too.
            if (item == class_1802.field_8162
                    || this.field_22787.field_1687 != null
                    && !item.method_45382(this.field_22787.field_1687.method_45162())) {
                continue;
            }
            // Case-insensitive substring match on the display name. Locale.ROOT keeps lowercasing
            // independent of the user's locale.
            if (new class_1799(item).method_7964().getString().toLowerCase(Locale.ROOT).contains(query)) {
                out.add(item);
                if (out.size() >= SEARCH_RESULTS) {
                    break;
                }
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ helpers --

    private int pages(Lists.PocketListData list) {
        // Rounds up and returns at least 1, so an empty list still has page 1. For example, 27
        // entries at 13 per page make 3 pages.
        return Math.max(1, (list.entries.size() + rowsPerPage - 1) / rowsPerPage);
    }

    private void switchList(int by) {
        // floorMod wraps both ways, so -1 from the first list goes to the last.
        Lists.data().active = Math.floorMod(Lists.data().active + by, Lists.data().lists.size());
        page = 0;
        changed();
    }

    private void deleteActiveList() {
        List<Lists.PocketListData> lists = Lists.data().lists;
        lists.remove(Lists.active());
        // There is always at least one list, so Lists.active() keeps working.
        if (lists.isEmpty()) {
            lists.add(Lists.newList(1));
        }
        // The same index now points at the following list. When the last list was deleted, the
        // index is pulled back to the new last one.
        Lists.data().active = Math.min(Lists.data().active, lists.size() - 1);
        page = 0;
        changed();
    }

    void changed() {
        // Rebuilding destroys the widgets, so it has to remember who was editing.
        searchFocused = searchBox != null && searchBox.method_25370();
        // Saved before the counts are updated and the screen rebuilt, so the rows are built from
        // stored, current data.
        Lists.save();
        Counter.update(this.field_22787);
        method_41843();
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // An expired arm has to repaint its own label; no event will deliver that.
        if (deleteArmedUntil != 0 && deleteArmedUntil <= class_156.method_658()) {
            deleteArmedUntil = 0;
            method_41843();
        }
    }

    // ----------------------------------------------------------------- drawing --

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_27534(this.field_22793, this.field_22785, field_22789 / 2, 10, TEXT);

        Lists.PocketListData list = Lists.active();
        int left = (field_22789 - panel) / 2;
        int right = left + panel;

        if (list.entries.isEmpty()) {
            int y = TOP + 4;
            for (class_5481 line : this.field_22793.method_1728(
                    class_2561.method_43469("pocket_list.screen.empty", PocketList.pinKey.method_16007()),
                    panel)) {
                graphics.method_51430(this.field_22793, line, left, y, MUTED, true);
                y += this.field_22793.field_2000;
            }
        }

        for (int i = 0; i < rowsPerPage; i++) {
            int index = page * rowsPerPage + i;
            if (index >= list.entries.size()) {
                break;
            }
            Entry entry = list.entries.get(index);
            int y = TOP + i * ROW;
            // rowEnd stops 4 pixels short of the controls block.
            int rowEnd = right - CONTROLS - 4;
            graphics.method_25294(left, y, rowEnd, y + 20, ROW_BACKGROUND);
            graphics.method_51427(entry.icon(), left + 2, y + 2);

            // The have count shrinks the name instead of overlapping it.
            class_2561 have = class_2561.method_43469("pocket_list.screen.have", Math.min(entry.have(), entry.need));
            int haveWidth = this.field_22793.method_27525(have);
            graphics.method_51439(this.field_22793, have, rowEnd - 4 - haveWidth, y + 6,
                    entry.done() ? DONE : MUTED, true);
            // The name runs from left + 22 (past the 16-pixel icon) to 6 pixels before the have
            // text. In a 320 panel with a 40-wide have text, it gets 164 pixels.
            int nameWidth = rowEnd - 4 - haveWidth - 6 - (left + 22);
            class_2561 name = entry.name();
            graphics.method_51433(this.field_22793, this.field_22793.method_27523(name.getString(), nameWidth),
                    left + 22, y + 6, entry.done() ? DONE : TEXT, true);
            // Hovering the row shows the full name.
            if (mouseX >= left && mouseX < rowEnd && mouseY >= y && mouseY < y + 20) {
                method_47415(name);
            }
        }

        int pages = pages(list);
        if (pages > 1) {
            graphics.method_27534(this.field_22793,
                    class_2561.method_43469("pocket_list.screen.page", page + 1, pages), field_22789 / 2,
                    TOP + rowsPerPage * ROW + 8, MUTED);
        }

        if (!search.isBlank() && searchResults().isEmpty()) {
            graphics.method_51439(this.field_22793, class_2561.method_43471("pocket_list.screen.no_results"),
                    left, searchBox.method_46427() + 28, MUTED, true);
        }

        // Above the bottom row so the text can't collide with the buttons, with shadow
        // so it stays readable over anything behind.
        if (message != null && messageUntil > class_156.method_658()) {
            List<class_5481> lines = this.field_22793.method_1728(message, panel);
            // The last line sits at height - 62, above the tools row at height - 50. Extra lines
            // grow upward by one font line each.
            int y = field_22790 - 62 - (lines.size() - 1) * this.field_22793.field_2000;
            for (class_5481 line : lines) {
                graphics.method_35719(this.field_22793, line, field_22789 / 2, y, 0xFFFFDD77);
                y += this.field_22793.field_2000;
            }
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling up goes to the previous page. signum makes a large scroll move one page. At
        // either end the scroll goes to the widgets instead.
        int next = Math.clamp(page - (int) Math.signum(scrollY), 0, pages(Lists.active()) - 1);
        if (next != page) {
            page = next;
            method_41843();
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The open key closes the screen, unless it is being typed into a box.
        if (PocketList.openKey.method_1417(keyCode, scanCode) && !Compat.typing(this)) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25432() {
        // Saves values typed into the amount and name boxes, which skip changed().
        Lists.save();
    }

    @Override
    public void method_25419() {
        // Closing returns to the screen this one was opened from.
        this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running behind this screen.
        return false;
    }

    /** Gaining focus selects the whole value, so typing replaces it. */
    private final class NumberBox extends class_342 {
        NumberBox(int x, int y, int width) {
            super(PocketListScreen.this.field_22793, x, y, width, 20,
                    class_2561.method_43471("pocket_list.screen.amount"));
        }

        @Override
        public void method_25365(boolean focused) {
            // Selection only happens when focus is gained. Clicking inside an already focused box
            // keeps the cursor where it lands.
            boolean was = method_25370();
            super.method_25365(focused);
            if (focused && !was) {
                // Moving the cursor to the end and the selection end to 0 selects the whole value.
                method_1872(false);
                method_1884(0);
            }
        }
    }

    /** A bare button whose whole face is an item; the click handler is told whether shift is held. */
    static final class ItemButton extends class_339 {
        private final class_1799 stack;
        private final Consumer<Boolean> onClick;

        ItemButton(int x, int y, class_1799 stack, Consumer<Boolean> onClick, class_2561 tooltip) {
            super(x, y, 18, 18, tooltip);
            this.stack = stack;
            this.onClick = onClick;
            method_47400(class_7919.method_47407(tooltip));
        }

        @Override
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            // The face lightens while hovered.
            graphics.method_25294(method_46426(), method_46427(), method_46426() + 18, method_46427() + 18,
                    method_25367() ? 0x80FFFFFF : ROW_BACKGROUND);
            graphics.method_51427(stack, method_46426() + 1, method_46427() + 1);
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            // Shift is read at click time, not when the button is built.
            onClick.accept(class_437.method_25442());
        }

        @Override
        protected void method_47399(class_6382 output) {
            method_37021(output);
        }
    }
}
