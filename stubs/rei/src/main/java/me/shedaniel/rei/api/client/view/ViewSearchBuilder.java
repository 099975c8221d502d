// Stand-in for REI's ViewSearchBuilder: finds the displays that make the stacks asked for.
package me.shedaniel.rei.api.client.view;

import java.util.*;
import java.util.stream.Stream;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.entry.*;
import me.shedaniel.rei.impl.display.DisplaySpec;

public record ViewSearchBuilder(List<EntryStack<?>> recipesFor) {

	public static ViewSearchBuilder builder() {
		return new ViewSearchBuilder(new ArrayList<>());
	}

	public ViewSearchBuilder addRecipesFor(EntryStack<?> stack) {
		recipesFor.add(stack);
		return this;
	}

	/** The displays with an output matching a stack asked for. */
	public Stream<DisplaySpec> streamDisplays() {
		return DisplayRegistry.getInstance().getAll().stream().filter(display -> display.getOutputEntries().stream()
				.flatMap(EntryIngredient::stream).anyMatch(out -> recipesFor.stream().anyMatch(out::matches))).map(display -> display);
	}
}
