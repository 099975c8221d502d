// Stand-in for JEI's IRecipeSlotView: one slot of a laid-out recipe, with the tag it came from.
package mezz.jei.api.gui.ingredient;

import java.util.*;
import java.util.stream.Stream;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.*;

public record IRecipeSlotView(RecipeIngredientRole getRole, List<class_1799> stacks, Optional<class_6862<?>> getTagKey) {

	public Stream<class_1799> getItemStacks() {
		return stacks.stream();
	}
}
