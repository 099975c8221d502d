// Stand-in for REI's own plugin: as a stand-in of the whole mod it brings a short list of made-up
// machines and what they make (things no world recipe makes), registered as any plugin does.
package me.shedaniel.rei.plugin;

import java.util.Arrays;
import java.util.List;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.shedaniel.rei.impl.client.gui.ViewScreen;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class MachinePlugin implements REIClientPlugin {

    public record Machining(List<EntryIngredient> getInputEntries, List<EntryIngredient> getOutputEntries,
                            CategoryIdentifier<?> getCategoryIdentifier) implements Display {}

    private static final CategoryIdentifier<Machining> GRINDING = CategoryIdentifier.of("roughlyenoughitems", "grinding");
    private static final CategoryIdentifier<Machining> COMPOSTING = CategoryIdentifier.of("roughlyenoughitems", "composting");

    @Override
    public void registerCategories(CategoryRegistry registry) {
        registry.add(category(GRINDING, "Grinding"));
        registry.add(category(COMPOSTING, "Composting"));
    }

    @Override
    public void registerDisplays(DisplayRegistry registry) {
        registry.add(display(GRINDING, 1, "gravel", 1, "cobblestone"));
        registry.add(display(GRINDING, 2, "gravel", 2, "cobbled_deepslate"));
        registry.add(display(GRINDING, 1, "sand", 1, "gravel"));
        registry.add(display(COMPOSTING, 2, "dirt", 4, "oak_log", "spruce_log", "birch_log"));
    }

    @Override
    public void registerScreens(ScreenRegistry registry) {
        registry.registerFocusedStack((screen, point) -> screen instanceof ViewScreen view ? view.stackAt(point) : null);
    }

    /** count of any of the inputs makes this many of the output. */
    private static Machining display(CategoryIdentifier<Machining> category, int makes, String output, int count, String... inputs) {
        EntryStack<?>[] alternatives = Arrays.stream(inputs).map(input -> EntryStacks.of(stack(input, count))).toArray(EntryStack<?>[]::new);
        return new Machining(List.of(EntryIngredient.of(alternatives)), List.of(EntryIngredient.of(EntryStacks.of(stack(output, makes)))), category);
    }

    private static class_1799 stack(String id, int count) {
        return new class_1799(class_7923.field_41178.method_17966(class_2960.method_12829(id)).orElseThrow(), count);
    }

    private static DisplayCategory<Machining> category(CategoryIdentifier<Machining> id, String title) {
        return new DisplayCategory<>() {
            @Override
            public CategoryIdentifier<? extends Machining> getCategoryIdentifier() {
                return id;
            }

            @Override
            public class_2561 getTitle() {
                return class_2561.method_43470(title);
            }
        };
    }
}
