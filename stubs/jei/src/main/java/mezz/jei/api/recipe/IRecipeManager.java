// Stand-in for JEI's IRecipeManager: the registered categories, recipes and catalysts, with lookups that
// narrow them by focus.
package mezz.jei.api.recipe;

import java.util.*;
import java.util.stream.Stream;
import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.class_1799;

public final class IRecipeManager {
	private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
	private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();
	private final Map<RecipeType<?>, List<class_1799>> catalysts = new HashMap<>();

	public void addRecipeCategories(IRecipeCategory<?>... added) {
		for (IRecipeCategory<?> category : added) categories.put(category.getRecipeType(), category);
	}

	public <T> void addRecipes(RecipeType<T> type, List<T> added) {
		recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
	}

	public void addRecipeCatalyst(class_1799 stack, RecipeType<?> type) {
		catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(stack);
	}

	public CategoriesLookup createRecipeCategoryLookup() {
		return new CategoriesLookup(this, List.of());
	}

	public <T> RecipeLookup<T> createRecipeLookup(RecipeType<T> type) {
		return new RecipeLookup<>(this, type, List.of());
	}

	public CatalystLookup createRecipeCatalystLookup(RecipeType<?> type) {
		return new CatalystLookup(catalysts.getOrDefault(type, List.of()));
	}

	/**
	 * Here the result is always present, and an exception from setRecipe reaches the caller; JEI
	 * instead returns an empty Optional when a recipe cannot be laid out.
	 */
	public <T> Optional<IRecipeLayoutDrawable<T>> createRecipeLayoutDrawable(IRecipeCategory<T> category, T recipe, IFocusGroup focuses) {
		IRecipeLayoutBuilder builder = new IRecipeLayoutBuilder(focuses, new ArrayList<>());
		category.setRecipe(builder, recipe, focuses);
		return Optional.of(new IRecipeLayoutDrawable<>(new IRecipeSlotsView(builder.slots())));
	}

	/** The type's recipes with a slot holding a focus in its role; all of them with no focus. */
	@SuppressWarnings("unchecked")
	private <T> Stream<T> matching(RecipeType<T> type, List<? extends IFocus<?>> focuses) {
		IFocusGroup group = new IFocusGroup(focuses);
		// Catalysts take no part in matching here, so a focus on a catalyst item finds none of its
		// categories; in JEI, looking up a catalyst's uses brings up the categories it is
		// registered for.
		return recipes.getOrDefault(type, List.of()).stream().map(recipe -> (T) recipe).filter(recipe -> focuses.isEmpty()
				|| createRecipeLayoutDrawable((IRecipeCategory<T>) categories.get(type), recipe, group).orElseThrow().getRecipeSlotsView()
				.slots().stream().anyMatch(slot -> slot.getItemStacks().anyMatch(stack -> group.has(slot.getRole(), stack))));
	}

	public record CategoriesLookup(IRecipeManager manager, List<? extends IFocus<?>> focuses) {
		public CategoriesLookup limitFocus(List<? extends IFocus<?>> limit) {
			return new CategoriesLookup(manager, limit);
		}

		/** The categories with a recipe for the focuses. */
		public Stream<IRecipeCategory<?>> get() {
			return manager.categories.values().stream().filter(c -> manager.matching(c.getRecipeType(), focuses).findAny().isPresent());
		}
	}

	public record RecipeLookup<T>(IRecipeManager manager, RecipeType<T> type, List<? extends IFocus<?>> focuses) {
		public RecipeLookup<T> limitFocus(List<? extends IFocus<?>> limit) {
			return new RecipeLookup<>(manager, type, limit);
		}

		public Stream<T> get() {
			return manager.matching(type, focuses);
		}
	}

	public record CatalystLookup(List<class_1799> stacks) {
		public Stream<class_1799> getItemStack() {
			return stacks.stream();
		}
	}
}
