package com.branevia.pocketlist;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

/** A found recipe: its ingredient rows for one craft, how many it makes, the station it
 *  needs and a description of where it's made. */
public record FoundRecipe(List<Entry> ingredients, int makes, class_1799 station, class_2561 where) {

    String key() {
        // Sorted rows make the key independent of ingredient order. Example: makes 4 with rows b
        // need 2 and a need 1 gives "4:ax1,bx2".
        return makes + ":" + ingredients.stream()
                .map(ingredient -> ingredient.key() + "x" + ingredient.need)
                .sorted().collect(Collectors.joining(","));
    }

    /** Ingredient rows scaled to a number of crafts. */
    List<Entry> ingredientsTimes(int crafts) {
        // Rows are copied, so scaling never changes this recipe's own entries.
        return ingredients.stream().map(ingredient -> ingredient.copyWithNeed(ingredient.need * crafts)).toList();
    }
}
