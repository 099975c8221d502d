// Stand-in for REI's ViewSearchBuilder: finds the displays that make the stacks asked for.
package me.shedaniel.rei.api.client.view;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.impl.display.DisplaySpec;

public final class ViewSearchBuilder {
    private final List<EntryStack<?>> recipesFor = new ArrayList<>();

    public static ViewSearchBuilder builder() {
        return new ViewSearchBuilder();
    }

    public ViewSearchBuilder addRecipesFor(EntryStack<?> stack) {
        recipesFor.add(stack);
        return this;
    }

    /** Displays with an output matching a stack asked for, grouped by category in registration order. */
    public Stream<DisplaySpec> streamDisplays() {
        CategoryRegistry categories = CategoryRegistry.getInstance();
        return DisplayRegistry.getInstance().getAll().stream()
                .filter(display -> display.getOutputEntries().stream().flatMap(List::stream)
                        .anyMatch(output -> recipesFor.stream().anyMatch(output::matches)))
                .sorted(Comparator.comparingInt((Display display) -> categories.indexOf(display.getCategoryIdentifier())))
                .map(display -> display);
    }
}
