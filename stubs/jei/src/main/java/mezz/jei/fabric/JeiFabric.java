// Stand-in for JEI's Fabric side: on joining a world it runs the registrations of the plugins named by the
// jei_mod_plugin entry point and hands them the runtime, on leaving takes it back; it adds the console words
// jei hover ITEM | bookmark ITEM | bookmarks ITEM (pointer over its bookmark) | search [TEXT] | unfocus | recipes ITEM.
package mezz.jei.fabric;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusFactory;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.runtime.IBookmarkOverlay;
import mezz.jei.api.runtime.IIngredientListOverlay;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.api.runtime.IRecipesGui;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_312;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.standin.Game;

public final class JeiFabric implements ClientModInitializer {
    private static final IBookmarkOverlay BOOKMARKS = new IBookmarkOverlay();
    private static List<IModPlugin> plugins = List.of();
    private static IJeiRuntime runtime;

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
            class_312 mouse = game.client().field_1729;
            IIngredientListOverlay list = runtime.getIngredientListOverlay();
            switch (args[0]) {
                case "hover", "bookmarks" -> {
                    int[] cell = (args[0].equals("hover") ? list : BOOKMARKS).cellOf(stack(args[1]));
                    if (cell == null) throw new IllegalArgumentException("JEI shows no " + args[1] + " there");
                    mouse.moveTo(cell[0], cell[1]);
                    game.out().println("jei pointer " + cell[0] + "," + cell[1] + " over " + args[1]);
                }
                case "bookmark" -> BOOKMARKS.toggle(stack(args[1]));
                case "search", "unfocus" -> {
                    // The search field is the bottom row under the list; away from it is the top edge's middle.
                    class_310 mc = game.client();
                    boolean into = args[0].equals("search");
                    mouse.moveTo(into ? mc.method_22683().method_4486() - 36 : mc.method_22683().method_4486() / 2, into ? mc.method_22683().method_4502() - 9 : 2);
                    list.click();
                    game.out().println("jei search \"" + list.type(String.join(" ", args).substring(args[0].length()).strip()) + "\"" + (list.hasKeyboardFocus() ? " focused" : ""));
                }
                case "recipes" -> runtime.getRecipesGui().show(List.of(runtime.getJeiHelpers().getFocusFactory()
                        .createFocus(RecipeIngredientRole.OUTPUT, VanillaTypes.ITEM_STACK, stack(args[1]))));
                default -> throw new IllegalArgumentException("jei hover|bookmark|bookmarks|recipes ITEM, jei search [TEXT], jei unfocus");
            }
        });
    }

    private static class_1799 stack(String id) {
        class_2960 parsed = class_2960.method_12829(id);
        return new class_1799((parsed == null ? java.util.Optional.<class_1792>empty() : class_7923.field_41178.method_17966(parsed))
                .orElseThrow(() -> new IllegalArgumentException("unknown item " + id)));
    }
}
