// Stand-in for REI's Display: one recipe, its inputs and outputs and its category.
package me.shedaniel.rei.api.common.display;

import java.util.List;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.impl.display.DisplaySpec;

public interface Display extends DisplaySpec {

	List<EntryIngredient> getInputEntries();

	List<EntryIngredient> getOutputEntries();

	CategoryIdentifier<?> getCategoryIdentifier();

	@Override
	default Display provideInternalDisplay() {
		return this;
	}
}
