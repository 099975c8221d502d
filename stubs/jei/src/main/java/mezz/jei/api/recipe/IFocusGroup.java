// Stand-in for JEI's IFocusGroup.
package mezz.jei.api.recipe;

import java.util.List;
import net.minecraft.class_1799;

public record IFocusGroup(List<? extends IFocus<?>> getAllFocuses) {

	public boolean has(RecipeIngredientRole role, class_1799 stack) {
		return getAllFocuses.stream().anyMatch(focus -> focus.matches(role, stack));
	}
}
