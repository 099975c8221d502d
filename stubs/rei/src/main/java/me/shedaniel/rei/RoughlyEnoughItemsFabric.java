// Stand-in for REI's Fabric side: reloads the plugins found by the rei_client entry point when a
// world is joined and shows its overlay until leaving; adds the player's REI actions to the console.
package me.shedaniel.rei;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import me.shedaniel.rei.api.client.REIRuntime;
import me.shedaniel.rei.api.client.gui.widgets.TextField;
import me.shedaniel.rei.api.client.overlay.OverlayListWidget;
import me.shedaniel.rei.api.client.overlay.ScreenOverlay;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.client.view.ViewSearchBuilder;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.shedaniel.rei.impl.client.gui.ViewScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.standin.Game;

/**
 * Console words: {@code rei hover ITEM} (pointer over the item's entry in the list), {@code rei favorite ITEM}
 * (add it to the favorites, or take it off), {@code rei favorites ITEM} (pointer over its favorite),
 * {@code rei search [TEXT]} (click into the search field and type), {@code rei unfocus} (click away from it),
 * {@code rei recipes ITEM} (the recipe screen on what makes it).
 */
public final class RoughlyEnoughItemsFabric implements ClientModInitializer {
    private static final int CELL = OverlayListWidget.CELL, COLUMNS = OverlayListWidget.COLUMNS;
    private static final List<EntryStack<?>> FAVORITES = new ArrayList<>();
    private static final TextField SEARCH = new TextField();

    @Override
    public void onInitializeClient() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, mc) -> reload());
        ClientPlayConnectionEvents.DISCONNECT.register((handler, mc) -> REIRuntime.getInstance().setOverlay(null));
        Game.addAction("rei", RoughlyEnoughItemsFabric::act);
    }

    private static void reload() {
        CategoryRegistry.reset();
        DisplayRegistry.reset();
        ScreenRegistry.reset();
        List<REIClientPlugin> plugins = FabricLoader.getInstance().getEntrypoints("rei_client", REIClientPlugin.class);
        plugins.forEach(plugin -> plugin.registerCategories(CategoryRegistry.getInstance()));
        plugins.forEach(plugin -> plugin.registerDisplays(DisplayRegistry.getInstance()));
        plugins.forEach(plugin -> plugin.registerScreens(ScreenRegistry.getInstance()));
        List<EntryStack<?>> items = new ArrayList<>();
        for (class_1792 item : class_7923.field_41178) {
            if (!new class_1799(item).method_7960()) items.add(EntryStacks.of(new class_1799(item)));
        }
        // The list sits left of JEI's place, the favorites right of JEI's bookmarks, the search field under the list.
        REIRuntime.getInstance().setOverlay(new ScreenOverlay(new OverlayListWidget(() -> items.stream().filter(stack ->
                ((class_1799) stack.getValue()).method_7964().getString().toLowerCase(Locale.ROOT)
                        .contains(SEARCH.getText().toLowerCase(Locale.ROOT))).toList(), width -> width - 2 * COLUMNS * CELL),
                new OverlayListWidget(() -> FAVORITES, width -> COLUMNS * CELL), SEARCH));
    }

    private static void act(Game game, String[] args) {
        class_310 mc = game.client();
        String what = args.length > 0 ? args[0] : "";
        if (what.equals("recipes")) {
            mc.method_1507(new ViewScreen(mc.field_1755, ViewSearchBuilder.builder().addRecipesFor(item(args)).streamDisplays().toList()));
            return;
        }
        if (what.equals("favorite")) {
            if (!FAVORITES.removeIf(item(args)::matches)) FAVORITES.add(item(args));
            return;
        }
        ScreenOverlay overlay = REIRuntime.getInstance().getOverlay()
                .orElseThrow(() -> new IllegalArgumentException("REI's overlay is not shown"));
        int width = mc.field_1755.field_22789, height = mc.field_1755.field_22790;
        switch (what) {
            case "hover", "favorites" -> {
                int[] cell = (what.equals("hover") ? overlay.getEntryList() : overlay.getFavoritesList().orElseThrow()).cellOf(item(args));
                if (cell == null) throw new IllegalArgumentException("REI shows no " + args[1] + (what.equals("hover") ? " in its list" : " in its favorites"));
                mc.field_1729.moveTo(cell[0] + CELL / 2.0, cell[1] + CELL / 2.0);
                game.out().println("rei pointer " + (cell[0] + CELL / 2) + "," + (cell[1] + CELL / 2) + " over " + args[1]);
            }
            case "search", "unfocus" -> {
                // The field's middle, or away from it: the middle of the screen's top edge.
                int x = what.equals("search") ? width - COLUMNS * CELL * 3 / 2 : width / 2, y = what.equals("search") ? height - CELL / 2 : 2;
                mc.field_1729.moveTo(x, y);
                SEARCH.method_25365(x >= width - 2 * COLUMNS * CELL && x < width - COLUMNS * CELL && y >= height - CELL);
                if (args.length > 1) SEARCH.type(String.join(" ", List.of(args).subList(1, args.length)));
                game.out().println("rei search \"" + SEARCH.getText() + "\"" + (SEARCH.method_25370() ? " focused" : ""));
            }
            default -> throw new IllegalArgumentException("rei hover|favorite|favorites ITEM, rei search [TEXT], rei unfocus, rei recipes ITEM");
        }
    }

    private static EntryStack<class_1799> item(String[] args) {
        return EntryStacks.of(new class_1799(Optional.ofNullable(class_2960.method_12829(args[1])).flatMap(class_7923.field_41178::method_17966)
                .orElseThrow(() -> new IllegalArgumentException("unknown item " + args[1]))));
    }
}
