// Stand-in for JEI's IIngredientType: a kind of ingredient, known by its class.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
	Class<? extends T> getIngredientClass();

	/** The value as this type, or null when it is of another kind. */
	default T cast(Object value) {
		return getIngredientClass().isInstance(value) ? getIngredientClass().cast(value) : null;
	}
}
