/*
 * Shows a paged list of the recipes that make one entry, and breaks the entry down with whichever
 * row the player clicks before returning to the parent PocketListScreen. method_25426 sizes the
 * panel and fits as many rows as the height allows. It adds one RecipeRow for each recipe on the
 * current page, plus page buttons and a cancel button. The page buttons change page and call
 * method_41843. page is the only layout state kept between layouts, because method_25426 clamps it
 * rather than resetting it. Each RecipeRow draws its own station, ingredients and output count,
 * and sets tooltips on the outer screen while hovered.
 */
package com.branevia.pocketlist;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6382;

/** Lets the player pick one of several recipes to break an entry down with. */
public class RecipeChooserScreen extends class_437 {

    /**
     * Widest the panel may be; a narrower field_22789 shrinks it to field_22789 minus 16.
     */
    private static final int MAX_PANEL = 360;
    /**
     * Vertical step between rows; rows are 22 high, so this leaves a 2-pixel gap.
     */
    private static final int ROW = 24;
    /**
     * Y of the first row, below the title at 12 and the hint at 24.
     */
    private static final int TOP = 40;

    private static final int TEXT = 0xFFFFFFFF;
    private static final int MUTED = 0xFFAAAAAA;
    /**
     * Pixels reserved for the station text in each row; longer text is trimmed and gets a tooltip.
     */
    private static final int WHERE_WIDTH = 165;

    private final PocketListScreen parent;
    private final Entry entry;
    private final List<FoundRecipe> recipes;

    /**
     * Recomputed on every layout, and read by RecipeRow as its width.
     */
    private int panel = MAX_PANEL;
    /**
     * Zero-based, kept across layouts and pulled back into range each time.
     */
    private int page;
    private int perPage;

    public RecipeChooserScreen(PocketListScreen parent, Entry entry, List<FoundRecipe> recipes) {
        super(class_2561.method_43469("pocket_list.chooser.title", entry.name()));
        this.parent = parent;
        this.entry = entry;
        this.recipes = recipes;
    }

    @Override
    protected void method_25426() {
        // For example, a field_22789 of 300 gives a 284-wide panel with left = 8.
        this.panel = Math.min(MAX_PANEL, this.field_22789 - 16);
        int left = (this.field_22789 - panel) / 2;
        // Keeps 60 pixels below the list for the buttons, with at least one row per page. For
        // example, a field_22790 of 240 gives (240 - 40 - 60) / 24 = 5 rows.
        this.perPage = Math.max(1, (this.field_22790 - TOP - 60) / ROW);
        // Ceiling division: 11 recipes at 5 per page give 3 pages.
        int pages = (recipes.size() + perPage - 1) / perPage;
        // Needs at least one recipe, since Math.clamp throws when pages - 1 is below 0. If a
        // resize lowers perPage, a page past the end drops back to the last one.
        this.page = Math.clamp(page, 0, pages - 1);

        for (int i = 0; i < perPage; i++) {
            int index = page * perPage + i;
            // The last page may be only partly filled.
            if (index >= recipes.size()) break;
            method_37063(new RecipeRow(left, TOP + i * ROW, recipes.get(index)));
        }

        int bottom = this.field_22790 - 26;
        if (pages > 1) {
            // '<' has field_22763 set only when page > 0, and '>' only before the last page.
            method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> {
                        page--;
                        method_41843();
                    }).method_46434(left, bottom, 20, 20)
                    .method_46431()).field_22763 = page > 0;
            method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> {
                        page++;
                        method_41843();
                    }).method_46434(left + 24, bottom, 20, 20)
                    .method_46431()).field_22763 = page < pages - 1;
        }
        // Right-aligned inside the panel; method_25419 leads back to the parent.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), b -> method_25419())
                .method_46434(left + panel - 100, bottom, 100, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, TEXT);
        graphics.method_27534(this.field_22793, class_2561.method_43471("pocket_list.chooser.hint"),
                this.field_22789 / 2, 24, MUTED);

        // Same ceiling division as the layout, using perPage from the last layout.
        int pages = (recipes.size() + perPage - 1) / perPage;
        if (pages > 1) {
            // The page is shown 1-based, just right of the two 20-wide page buttons.
            graphics.method_51439(this.field_22793,
                    class_2561.method_43469("pocket_list.screen.page", page + 1, pages),
                    (this.field_22789 - panel) / 2 + 50, this.field_22790 - 20, MUTED, true);
        }
    }

    @Override
    public void method_25419() {
        // Goes back to the parent without breaking anything down.
        this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * One clickable row for a recipe, panel wide and 22 high. It is an inner class so it can reach
     * entry, parent and the screen's tooltip.
     */
    private final class RecipeRow extends class_339 {

        private final FoundRecipe recipe;

        RecipeRow(int x, int y, FoundRecipe recipe) {
            super(x, y, panel, 22, recipe.where());
            this.recipe = recipe;
        }

        @Override
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            // The background is lighter while method_25367 is true.
            graphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758,
                    method_46427() + field_22759,
                    method_25367() ? 0x60FFFFFF : 0x40000000);

            int x = method_46426() + 3;
            int y = method_46427() + 3;

            // The 20-pixel icon column is kept even without a station, so the text lines up across
            // rows.
            if (!recipe.station().method_7960()) {
                graphics.method_51427(recipe.station(), x, y);
            }
            x += 20;

            String where = recipe.where().getString();
            // shown is the prefix that fits WHERE_WIDTH. When that prefix is shorter than the full
            // text, the text is cut again to WHERE_WIDTH - 8 to leave room for the "...".
            String shown = field_22793.method_27523(where, WHERE_WIDTH);
            graphics.method_51433(field_22793,
                    shown.length() < where.length() ? field_22793.method_27523(where, WHERE_WIDTH - 8) + "..."
                            : where,
                    x, y + 4, MUTED, true);
            // Full text as a tooltip when the station name had to be cut short.
            if (shown.length() < where.length() && mouseX >= x && mouseX < x + WHERE_WIDTH
                    && mouseY >= method_46427() && mouseY < method_46427() + field_22759) {
                RecipeChooserScreen.this.method_47415(recipe.where());
            }
            x += WHERE_WIDTH + 6;

            for (Entry ingredient : recipe.ingredients()) {
                // Once x passes 70 pixels from the right edge, this writes "..." and stops,
                // leaving room for the makes label. With a 360-wide panel the icons start at left
                // + 194 and step by 20, so five fit and the sixth becomes "...".
                if (x > method_46426() + field_22758 - 70) {
                    graphics.method_51433(field_22793, "...", x, y + 4, MUTED, true);
                    break;
                }
                class_1799 icon = ingredient.icon();
                graphics.method_51427(icon, x, y);
                // The count is overlaid only when more than one is needed.
                if (ingredient.need > 1) {
                    graphics.method_51432(field_22793, icon, x, y,
                            Integer.toString(ingredient.need));
                }
                // Hovering the 16x16 icon shows the ingredient's name.
                if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                    RecipeChooserScreen.this.method_47415(ingredient.name());
                }
                x += 20;
            }

            // Right-aligned with a 4-pixel margin.
            class_2561 makes = class_2561.method_43469("pocket_list.chooser.makes", recipe.makes());
            graphics.method_51439(field_22793, makes,
                    method_46426() + field_22758 - 4 - field_22793.method_27525(makes), y + 4, TEXT, true);
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            // The breakdown happens first, so parent.changed() runs after the list already holds
            // its result.
            Lists.breakDown(entry, recipe);
            field_22787.method_1507(parent);
            parent.changed();
        }

        @Override
        protected void method_47399(class_6382 output) {
            method_37021(output);
        }
    }
}
