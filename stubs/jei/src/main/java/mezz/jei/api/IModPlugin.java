// Stand-in for JEI's IModPlugin: a plugin registers its categories, recipes and catalysts, and gets the runtime.
package mezz.jei.api;

import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.class_2960;

public interface IModPlugin {

	class_2960 getPluginUid();

	/** JEI's registration steps in one: categories, recipes and catalysts go into the manager being filled. */
	default void registerRecipes(IRecipeManager registration) {}

	default void onRuntimeAvailable(IJeiRuntime jeiRuntime) {}

	default void onRuntimeUnavailable() {}
}
