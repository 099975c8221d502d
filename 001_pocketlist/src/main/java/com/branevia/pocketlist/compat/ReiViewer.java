/*
 * Answers the RecipeViewer questions through REI's singletons; unlike JeiViewer, it keeps no state
 * of its own. hovered tries REI's entry list, then favorites, then whatever stack the current
 * screen reports at the cursor, and keeps only item stacks. recipesFor reads up to MAX_RECIPES
 * displays for the item, takes the output count of the first matching item, and turns each input
 * into an Entry of alternatives. The result has no station and is labelled with the category
 * title.
 */
package com.branevia.pocketlist.compat;

import com.branevia.pocketlist.Entry;
import com.branevia.pocketlist.FoundRecipe;
import com.branevia.pocketlist.Recipes;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.math.Point;
import me.shedaniel.rei.api.client.REIRuntime;
import me.shedaniel.rei.api.client.gui.widgets.TextField;
import me.shedaniel.rei.api.client.overlay.ScreenOverlay;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.client.view.ViewSearchBuilder;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.entry.type.VanillaEntryTypes;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** REI's half of the matchmaking. */
final class ReiViewer implements RecipeViewer {

    /**
     * Caps the displays read across all categories.
     */
    private static final int MAX_RECIPES = 128;

    @Override
    public class_1799 hovered(class_437 screen, double mouseX, double mouseY) {
        Optional<ScreenOverlay> overlay = REIRuntime.getInstance().getOverlay();
        if (overlay.isPresent()) {
            class_1799 stack = item(overlay.get().getEntryList().getFocusedStack());
            // Favorites are only checked when the entry list gives nothing.
            if (stack.method_7960()) {
                stack = overlay.get().getFavoritesList()
                        .map(favorites -> item(favorites.getFocusedStack()))
                        .orElse(class_1799.field_8037);
            }
            if (!stack.method_7960()) return stack;
        }
        // Used when there's no overlay, or when neither overlay list has an item under the cursor.
        return item(ScreenRegistry.getInstance().getFocusedStack(screen, new Point(mouseX, mouseY)));
    }

    private static class_1799 item(EntryStack<?> stack) {
        // A null, empty or non-item stack gives class_1799.field_8037.
        if (stack == null || stack.isEmpty() || stack.getType() != VanillaEntryTypes.ITEM) {
            return class_1799.field_8037;
        }
        return stack.castValue();
    }

    @Override
    public boolean typing() {
        TextField search = REIRuntime.getInstance().getSearchTextField();
        return search != null && search.method_25370();
    }

    @Override
    public List<FoundRecipe> recipesFor(class_1792 item) {
        List<FoundRecipe> out = new ArrayList<>();
        ViewSearchBuilder.builder()
                .addRecipesFor(EntryStacks.of(new class_1799(item)))
                .streamDisplays()
                .limit(MAX_RECIPES)
                .forEach(spec -> {
                    // The display spec comes from REI's impl package, not its public API.
                    Display display = spec.provideInternalDisplay();

                    // The count of the first output item stack that is the item. Recipes where
                    // that count is 0 are dropped.
                    int makes = items(display.getOutputEntries()).stream()
                            .filter(stack -> stack.method_31574(item))
                            .mapToInt(class_1799::method_7947)
                            .findFirst()
                            .orElse(0);
                    if (makes <= 0) return;

                    List<Entry> ingredients = new ArrayList<>();
                    for (EntryIngredient ingredient : display.getInputEntries()) {
                        // Wraps the single ingredient so items can flatten it. Inputs with no item
                        // stacks are skipped, and the need comes from the first stack.
                        List<class_1799> stacks = items(List.of(ingredient));
                        if (!stacks.isEmpty()) {
                            ingredients.add(Entry.ofItems(
                                    stacks.stream().map(class_1799::method_7909).distinct().toList(),
                                    stacks.getFirst().method_7947()));
                        }
                    }
                    if (ingredients.isEmpty()) return;

                    // The station is class_1799.field_8037, which gives these rows station rank 0
                    // in tidy.
                    out.add(new FoundRecipe(Recipes.merge(ingredients), makes,
                            class_1799.field_8037, title(display)));
                });
        return out;
    }

    /**
     * Flattens every non-empty item stack of every ingredient, in order.
     */
    private static List<class_1799> items(List<EntryIngredient> ingredients) {
        List<class_1799> out = new ArrayList<>();
        for (EntryIngredient ingredient : ingredients) {
            for (EntryStack<?> stack : ingredient) {
                if (!stack.isEmpty() && stack.getType() == VanillaEntryTypes.ITEM) {
                    out.add(stack.castValue());
                }
            }
        }
        return out;
    }

    private static class_2561 title(Display display) {
        try {
            // If the category lookup throws, the row is labelled with the raw category identifier
            // instead.
            return CategoryRegistry.getInstance().get(display.getCategoryIdentifier())
                    .getCategory().getTitle();
        } catch (RuntimeException unknownCategory) {
            return class_2561.method_43470(display.getCategoryIdentifier().toString());
        }
    }
}
