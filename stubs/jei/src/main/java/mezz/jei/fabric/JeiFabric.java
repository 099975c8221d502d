// Stand-in for JEI's Fabric side and its own plugin. On joining a world it runs the registrations of the plugins the
// jei_mod_plugin entry point names and hands them the runtime; on leaving it takes it back. Its own plugin brings a
// short list of made-up machines making what no world recipe makes. Console words: jei hover|bookmark|bookmarks|recipes
// ITEM (pointer over its entry in the list; bookmark it or take it off; pointer over its bookmark; the recipes making it),
// jei search [TEXT] (click into the search field and type), jei unfocus (click away from it).
package mezz.jei.fabric;

import java.util.*;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.standin.Game;

public final class JeiFabric implements ClientModInitializer, IModPlugin {
	private static final IBookmarkOverlay BOOKMARKS = new IBookmarkOverlay();
	private static List<IModPlugin> plugins = List.of();
	private static IJeiRuntime runtime;

	/** count of the input (an item, or #tag for any of its items) makes this many of the output. */
	private record Machining(String input, int count, String output, int makes) {}

	private record Machine(RecipeType<Machining> getRecipeType, class_2561 getTitle) implements IRecipeCategory<Machining> {
		@Override
		public void setRecipe(IRecipeLayoutBuilder builder, Machining recipe, IFocusGroup focuses) {
			if (recipe.input().startsWith("#")) {
				builder.addTag(RecipeIngredientRole.INPUT, class_6862.method_40092(class_7924.field_41197, class_2960.method_12829(recipe.input().substring(1))), recipe.count());
			} else {
				builder.addSlot(RecipeIngredientRole.INPUT, stack(recipe.input(), recipe.count()));
			}
			builder.addSlot(RecipeIngredientRole.OUTPUT, stack(recipe.output(), recipe.makes()));
		}
	}

	@Override
	public void onInitializeClient() {
		ClientPlayConnectionEvents.JOIN.register((handler, sender, mc) -> {
			IRecipeManager recipes = new IRecipeManager();
			plugins = FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class);
			plugins.forEach(plugin -> plugin.registerRecipes(recipes));
			List<class_1799> items = new ArrayList<>();
			for (class_1792 item : class_7923.field_41178) if (!new class_1799(item).method_7960()) items.add(new class_1799(item));
			runtime = new IJeiRuntime(new IIngredientListOverlay(items), BOOKMARKS, new IRecipesGui(recipes), new IJeiHelpers(new IFocusFactory()), recipes);
			plugins.forEach(plugin -> plugin.onRuntimeAvailable(runtime));
		});
		ClientPlayConnectionEvents.DISCONNECT.register((handler, mc) -> {
			runtime = null;
			plugins.forEach(IModPlugin::onRuntimeUnavailable);
		});
		Game.addAction("jei", (game, args) -> {
			if (runtime == null) throw new IllegalArgumentException("JEI has no runtime outside a world");
			IIngredientListOverlay list = runtime.getIngredientListOverlay();
			class_1041 window = game.client().method_22683();
			if (args[0].equals("hover") || args[0].equals("bookmarks")) {
				int[] cell = (args[0].equals("hover") ? list : BOOKMARKS).cellOf(stack(args[1], 1));
				if (cell == null) throw new IllegalArgumentException("JEI shows no " + args[1] + " there");
				game.client().field_1729.moveTo(cell[0], cell[1]);
				game.out().println("jei pointer " + cell[0] + "," + cell[1] + " over " + args[1]);
			} else if (args[0].equals("search") || args[0].equals("unfocus")) {
				// The search field is the bottom row under the list; away from it, the top edge's middle.
				boolean into = args[0].equals("search");
				game.client().field_1729.moveTo(into ? window.method_4486() - 36 : window.method_4486() / 2, into ? window.method_4502() - 9 : 2);
				list.click();
				game.out().println("jei search \"" + list.type(String.join(" ", args).substring(args[0].length()).strip()) + "\"" + (list.hasKeyboardFocus() ? " focused" : ""));
			} else if (args[0].equals("bookmark")) {
				BOOKMARKS.toggle(stack(args[1], 1));
			} else if (args[0].equals("recipes")) {
				runtime.getRecipesGui().show(List.of(new IFocusFactory().createFocus(RecipeIngredientRole.OUTPUT, VanillaTypes.ITEM_STACK, stack(args[1], 1))));
			} else {
				throw new IllegalArgumentException("jei hover|bookmark|bookmarks|recipes ITEM, jei search [TEXT], jei unfocus");
			}
		});
	}

	@Override
	public class_2960 getPluginUid() {
		return class_2960.method_60655("jei", "machines");
	}

	@Override
	public void registerRecipes(IRecipeManager registration) {
		machine(registration, "Crushing", "stonecutter", new Machining("cobblestone", 1, "gravel", 1),
				new Machining("cobbled_deepslate", 2, "gravel", 2), new Machining("gravel", 1, "sand", 1));
		machine(registration, "Composting", "barrel", new Machining("#minecraft:logs", 4, "dirt", 2));
	}

	private static void machine(IRecipeManager registration, String title, String catalyst, Machining... recipes) {
		RecipeType<Machining> type = new RecipeType<>(class_2960.method_60655("jei", title.toLowerCase()));
		registration.addRecipeCategories(new Machine(type, class_2561.method_43470(title)));
		registration.addRecipes(type, List.of(recipes));
		registration.addRecipeCatalyst(stack(catalyst, 1), type);
	}

	private static class_1799 stack(String id, int count) {
		return new class_1799(Optional.ofNullable(class_2960.method_12829(id)).flatMap(class_7923.field_41178::method_17966)
				.orElseThrow(() -> new IllegalArgumentException("unknown item " + id)), count);
	}
}
