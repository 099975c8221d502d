// Stand-in for JEI's IFocusFactory.
package mezz.jei.api.recipe;

import java.util.*;
import mezz.jei.api.ingredients.IIngredientType;

public final class IFocusFactory {

	public <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> type, V value) {
		return new IFocus<>(role, type, value);
	}

	public IFocusGroup createFocusGroup(Collection<? extends IFocus<?>> focuses) {
		return new IFocusGroup(List.copyOf(focuses));
	}
}
