// Stand-in for JEI's IFocus: an ingredient looked up in one role.
package mezz.jei.api.recipe;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.class_1799;

public record IFocus<V>(RecipeIngredientRole getRole, IIngredientType<V> type, V value) {

	/** Whether a stack in a slot of this role is the focus (the same item). */
	public boolean matches(RecipeIngredientRole role, class_1799 stack) {
		return role == getRole && type.cast(value) instanceof class_1799 focus && !stack.method_7960() && stack.method_31574(focus.method_7909());
	}
}
