// Stand-in for REI's EntryIngredient: the alternatives of one recipe slot.
package me.shedaniel.rei.api.common.entry;

import java.util.*;
import java.util.stream.Stream;

public record EntryIngredient(List<EntryStack<?>> stacks) implements Iterable<EntryStack<?>> {

	public static EntryIngredient of(EntryStack<?>... stacks) {
		return new EntryIngredient(List.of(stacks));
	}

	public Stream<EntryStack<?>> stream() {
		return stacks.stream();
	}

	@Override
	public Iterator<EntryStack<?>> iterator() {
		return stacks.iterator();
	}
}
