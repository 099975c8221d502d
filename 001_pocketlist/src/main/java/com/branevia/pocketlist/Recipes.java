/*
 * Finds the recipes that produce an item and turns each into a FoundRecipe for the chooser.
 * forItem tries the world's recipes, then each RecipeViewer, then the player's recipe book, and
 * keeps the first source that yields anything. fromRecipe converts one recipe and rejects any it
 * can't use. tidy folds recipes with the same key into one row that lists every station, then
 * orders the rows. merge sums repeated ingredients and is shared with the viewer adapters.
 */
package com.branevia.pocketlist;

import com.branevia.pocketlist.compat.RecipeViewer;
import com.branevia.pocketlist.compat.Viewers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1860;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_516;
import net.minecraft.class_5455;
import net.minecraft.class_8786;

public final class Recipes {

    private Recipes() {}

    public static List<FoundRecipe> forItem(class_310 mc, class_1792 item) {
        // With no world or no item, the result is an empty list.
        if (mc.field_1687 == null || item == null) return List.of();

        // World recipes first, then recipe viewers, then the player's recipe book.
        List<FoundRecipe> found = fromWorld(mc, item);
        if (found.isEmpty()) {
            // A viewer that throws, or whose classes fail to link, is logged and skipped. The
            // first non-empty answer wins.
            for (RecipeViewer viewer : Viewers.all()) {
                try {
                    found = viewer.recipesFor(item);
                } catch (LinkageError | RuntimeException error) {
                    PocketList.LOGGER.warn("Pocket List: a recipe viewer couldn't look up recipes", error);
                    continue;
                }
                if (!found.isEmpty()) break;
            }
        }
        if (found.isEmpty()) {
            found = fromRecipeBook(mc, item);
        }

        return tidy(found);
    }

    private static List<FoundRecipe> fromWorld(class_310 mc, class_1792 item) {
        // Iterates a List.copyOf snapshot. Any RuntimeException gives an empty list, so forItem
        // falls back to the viewers.
        class_5455 registries = mc.field_1687.method_30349();
        try {
            List<FoundRecipe> out = new ArrayList<>();
            for (class_8786<?> holder : List.copyOf(
                    mc.field_1687.method_8433().method_8126())) {
                FoundRecipe found = fromRecipe(holder.comp_1933(), item, registries);
                if (found != null) {
                    out.add(found);
                }
            }
            return out;
        } catch (RuntimeException error) {
            PocketList.LOGGER.warn("Pocket List: couldn't read the world's recipes", error);
            return List.of();
        }
    }

    private static List<FoundRecipe> fromRecipeBook(class_310 mc, class_1792 item) {
        // field_1687 is known to be non-null here, because forItem has already checked it.
        if (mc.field_1724 == null) return List.of();
        class_5455 registries = mc.field_1687.method_30349();

        List<FoundRecipe> out = new ArrayList<>();
        for (class_516 collection : mc.field_1724.method_3130().method_1393()) {
            for (class_8786<?> holder : collection.method_2650()) {
                FoundRecipe found = fromRecipe(holder.comp_1933(), item, registries);
                if (found != null) out.add(found);
            }
        }
        return out;
    }

    static FoundRecipe fromRecipe(class_1860<?> recipe, class_1792 item, class_5455 registries) {
        // Recipes for which method_8118 is true are skipped.
        if (recipe.method_8118()) return null;

        class_1799 result = recipe.method_8110(registries);
        // The result must be the requested item, with a positive count.
        if (!result.method_31574(item) || result.method_7947() <= 0) return null;

        List<Entry> ingredients = Pins.ingredients(recipe);
        if (ingredients.isEmpty()) return null;

        class_1799 station = recipe.method_17447();
        // With no station, the row reads as the "anywhere" text; otherwise it uses the station's
        // method_7964.
        class_2561 where = station.method_7960()
                ? class_2561.method_43471("pocket_list.recipe.anywhere")
                : station.method_7964();

        return new FoundRecipe(ingredients, result.method_7947(), station, where);
    }

    /**
     * Sums need across entries that share a key, keeping the order in which keys first appear.
     * Only the copyWithNeed results are summed into. For example, A×1, B×2, A×3 give A×4, B×2.
     */
    public static List<Entry> merge(List<Entry> ingredients) {
        Map<String, Entry> merged = new LinkedHashMap<>();
        for (Entry entry : ingredients) {
            merged.merge(entry.key(), entry.copyWithNeed(entry.need),
                    (a, b) -> {
                        a.need += b.need;
                        return a;
                    });
        }
        return new ArrayList<>(merged.values());
    }

    private static List<FoundRecipe> tidy(List<FoundRecipe> recipes) {
        Map<String, List<FoundRecipe>> same = new LinkedHashMap<>();
        for (FoundRecipe recipe : recipes) {
            same.computeIfAbsent(recipe.key(), k -> new ArrayList<>()).add(recipe);
        }

        List<FoundRecipe> out = new ArrayList<>();
        for (List<FoundRecipe> group : same.values()) {
            // The lowest stationRank becomes main. The sort is stable, so ties keep their input
            // order.
            group.sort(Comparator.comparingInt(Recipes::stationRank));
            FoundRecipe main = group.getFirst();

            // The other station names, without repeats and without main's own.
            List<String> others = group.stream()
                    .skip(1)
                    .map(recipe -> recipe.where().getString())
                    .filter(name -> !name.equals(main.where().getString()))
                    .distinct()
                    .toList();

            // With one other station, the row's text joins main's name and that name through
            // "pocket_list.recipe.or".
            class_2561 where = others.isEmpty()
                    ? main.where()
                    : class_2561.method_43469("pocket_list.recipe.or",
                    main.where(), String.join(", ", others));

            out.add(new FoundRecipe(main.ingredients(), main.makes(), main.station(), where));
        }

        // false sorts before true, so unpacking recipes come last. Then the lowest station rank
        // comes first, then the fewest ingredients.
        out.sort(Comparator.comparing(Recipes::unpacksBlock)
                .thenComparingInt(Recipes::stationRank)
                .thenComparingInt(recipe -> recipe.ingredients().size()));
        return out;
    }

    private static int stationRank(FoundRecipe recipe) {
        class_1799 station = recipe.station();
        // Rank 0 for no station or class_1802.field_8465, 1 for class_1802.field_8732, and 2 for
        // anything else.
        if (station.method_7960() || station.method_31574(class_1802.field_8465)) return 0;
        return station.method_31574(class_1802.field_8732) ? 1 : 2;
    }

    private static boolean unpacksBlock(FoundRecipe recipe) {
        // True for a recipe that makes nine from a single ingredient needed once.
        return recipe.makes() == 9
                && recipe.ingredients().size() == 1
                && recipe.ingredients().getFirst().need == 1;
    }
}
