// Stand-in for REI's Fabric side and its own plugin. On joining a world it reloads the plugins the rei_client entry
// point names and shows its overlay until leaving. Its own plugin brings a short list of made-up machines making what
// no world recipe makes. Console words: rei hover|favorite|favorites|recipes ITEM (pointer over its entry in the list;
// add it to the favorites or take it off; pointer over its favorite; the recipes making it), rei search [TEXT] (click
// into the search field and type), rei unfocus (click away from it).
package me.shedaniel.rei;

import java.util.*;
import me.shedaniel.rei.api.client.REIRuntime;
import me.shedaniel.rei.api.client.gui.widgets.TextField;
import me.shedaniel.rei.api.client.overlay.*;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.*;
import me.shedaniel.rei.api.client.view.ViewSearchBuilder;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.*;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.shedaniel.rei.impl.client.gui.ViewScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.standin.Game;

public final class RoughlyEnoughItemsFabric implements ClientModInitializer, REIClientPlugin {
	private static final List<EntryStack<?>> FAVORITES = new ArrayList<>();
	private static final TextField SEARCH = new TextField();
	private static final CategoryIdentifier<Machining> GRINDING = CategoryIdentifier.of("roughlyenoughitems", "grinding");

	private record Machining(List<EntryIngredient> getInputEntries, List<EntryIngredient> getOutputEntries,
							 CategoryIdentifier<?> getCategoryIdentifier) implements Display {}

	private record Machine(CategoryIdentifier<Machining> getCategoryIdentifier, class_2561 getTitle) implements DisplayCategory<Machining> {}

	@Override
	public void onInitializeClient() {
		ClientPlayConnectionEvents.JOIN.register((handler, sender, mc) -> {
			CategoryRegistry.getInstance().clear();
			DisplayRegistry.getInstance().getAll().clear();
			List<REIClientPlugin> plugins = FabricLoader.getInstance().getEntrypoints("rei_client", REIClientPlugin.class);
			plugins.forEach(plugin -> plugin.registerCategories(CategoryRegistry.getInstance()));
			plugins.forEach(plugin -> plugin.registerDisplays(DisplayRegistry.getInstance()));
			List<EntryStack<?>> items = new ArrayList<>();
			for (class_1792 item : class_7923.field_41178) if (!new class_1799(item).method_7960()) items.add(EntryStacks.of(new class_1799(item)));
			// The list is left of JEI's place, the favorites right of JEI's bookmarks, the search field under the list.
			REIRuntime.getInstance().setOverlay(new ScreenOverlay(new OverlayListWidget(() -> items.stream().filter(stack -> ((class_1799) stack.getValue())
					.method_7964().getString().toLowerCase(Locale.ROOT).contains(SEARCH.getText())).toList(), width -> width - 144),
					new OverlayListWidget(() -> FAVORITES, width -> 72), SEARCH));
		});
		ClientPlayConnectionEvents.DISCONNECT.register((handler, mc) -> REIRuntime.getInstance().setOverlay(null));
		Game.addAction("rei", (game, args) -> {
			class_310 mc = game.client();
			if (args[0].equals("recipes")) {
				mc.method_1507(new ViewScreen(mc.field_1755, ViewSearchBuilder.builder().addRecipesFor(stack(args[1], 1)).streamDisplays().toList()));
			} else if (args[0].equals("favorite")) {
				if (!FAVORITES.removeIf(stack(args[1], 1)::matches)) FAVORITES.add(stack(args[1], 1));
			} else if (List.of("hover", "favorites", "search", "unfocus").contains(args[0])) {
				ScreenOverlay overlay = REIRuntime.getInstance().getOverlay().orElseThrow(() -> new IllegalArgumentException("REI's overlay is not shown"));
				if (args[0].equals("search") || args[0].equals("unfocus")) {
					// A click on the field (the bottom row under the list) focuses it, one elsewhere (the top edge) not.
					boolean into = args[0].equals("search");
					int w = mc.field_1755.field_22789, h = mc.field_1755.field_22790;
					mc.field_1729.moveTo(into ? w - 108 : w / 2, into ? h - 9 : 2);
					double x = mc.field_1729.guiX();
					SEARCH.method_25365(x >= w - 144 && x < w - 72 && mc.field_1729.guiY() >= h - 18);
					String text = SEARCH.type(String.join(" ", args).substring(args[0].length()).strip().toLowerCase(Locale.ROOT));
					game.out().println("rei search \"" + text + "\"" + (SEARCH.method_25370() ? " focused" : ""));
					return;
				}
				int[] cell = (args[0].equals("hover") ? overlay.getEntryList() : overlay.favorites()).cellOf(stack(args[1], 1));
				if (cell == null) throw new IllegalArgumentException("REI shows no " + args[1] + " there");
				mc.field_1729.moveTo(cell[0], cell[1]);
				game.out().println("rei pointer " + cell[0] + "," + cell[1] + " over " + args[1]);
			} else {
				throw new IllegalArgumentException("rei hover|favorite|favorites|recipes ITEM, rei search [TEXT], rei unfocus");
			}
		});
	}

	@Override
	public void registerCategories(CategoryRegistry registry) {
		registry.add(new Machine(GRINDING, class_2561.method_43470("Grinding")));
	}

	@Override
	public void registerDisplays(DisplayRegistry registry) {
		String[][] made = {{"cobblestone", "1", "gravel", "1"}, {"cobbled_deepslate", "2", "gravel", "2"}, {"gravel", "1", "sand", "1"}};
		for (String[] m : made) {
			registry.add(new Machining(List.of(EntryIngredient.of(stack(m[0], Integer.parseInt(m[1])))),
					List.of(EntryIngredient.of(stack(m[2], Integer.parseInt(m[3])))), GRINDING));
		}
	}

	private static EntryStack<class_1799> stack(String id, int count) {
		return EntryStacks.of(new class_1799(Optional.ofNullable(class_2960.method_12829(id)).flatMap(class_7923.field_41178::method_17966)
				.orElseThrow(() -> new IllegalArgumentException("unknown item " + id)), count));
	}
}
