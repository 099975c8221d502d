// Stand-in for JEI's IRecipesGui: the recipe screen; per category with recipes for the focus a row with its title
// and catalysts, then a row of slots a recipe, in cells of 18.
package mezz.jei.api.runtime;

import java.util.*;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.*;

public record IRecipesGui(IRecipeManager recipes) {

	public void show(List<IFocus<?>> focuses) {
		class_310 mc = class_310.method_1551();
		RecipesScreen screen = new RecipesScreen(mc.field_1755);
		// The screen opens even when no category matches the focus, and then stays empty; JEI
		// opens no recipe screen when nothing matches.
		recipes.createRecipeCategoryLookup().limitFocus(focuses).get().forEach(category -> screen.add(category, new IFocusGroup(focuses)));
		mc.method_1507(screen);
	}

	public <T> Optional<T> getIngredientUnderMouse(IIngredientType<T> type) {
		class_310 mc = class_310.method_1551();
		int row = Math.floorDiv((int) mc.field_1729.guiY(), 18) - 1, column = Math.floorDiv((int) mc.field_1729.guiX(), 18) - 1;
		return mc.field_1755 instanceof RecipesScreen screen && row >= 0 && row < screen.rows.size() && column >= 0
				&& column < screen.rows.get(row).size() ? Optional.ofNullable(type.cast(screen.rows.get(row).get(column))) : Optional.empty();
	}

	private final class RecipesScreen extends class_437 {
		private final class_437 parent;
		private final List<class_2561> titles = new ArrayList<>();
		private final List<List<class_1799>> rows = new ArrayList<>();

		RecipesScreen(class_437 parent) {
			super(class_2561.method_43470("Recipes"));
			this.parent = parent;
		}

		<T> void add(IRecipeCategory<T> category, IFocusGroup focuses) {
			List<class_1799> catalysts = new ArrayList<>(Collections.nCopies(6, class_1799.field_8037));
			recipes.createRecipeCatalystLookup(category.getRecipeType()).getItemStack().forEach(catalysts::add);
			titles.add(category.getTitle());
			rows.add(catalysts);
			recipes.createRecipeLookup(category.getRecipeType()).limitFocus(focuses.getAllFocuses()).get().forEach(recipe -> {
				titles.add(null);
				// Each slot shows only its first stack, which for a tag is the focused item when
				// it is one; JEI cycles through all of a slot's stacks.
				rows.add(recipes.createRecipeLayoutDrawable(category, recipe, focuses).orElseThrow().getRecipeSlotsView().slots().stream()
						.map(slot -> slot.getItemStacks().findFirst().orElse(class_1799.field_8037)).toList());
			});
		}

		@Override
		public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
			for (int row = 0; row < rows.size(); row++) {
				if (titles.get(row) != null) context.method_51439(field_22793, titles.get(row), 18, row * 18 + 23, -1, false);
				for (int column = 0; column < rows.get(row).size(); column++) context.method_51427(rows.get(row).get(column), column * 18 + 19, row * 18 + 19);
			}
		}

		@Override
		public void method_25419() {
			field_22787.method_1507(parent);
		}
	}
}
