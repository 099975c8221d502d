// Stand-in for JEI's own plugin: as a stand-in of the whole mod it brings a short list of made-up machines that
// make what no world recipe makes, registered as any plugin does.
package mezz.jei.library.plugins;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class MachinePlugin implements IModPlugin {

    /** count of the input (an item, or #tag for any of its items) makes this many of the output. */
    public record Machining(String input, int count, String output, int makes) {}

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
        RecipeType<Machining> type = new RecipeType<>(class_2960.method_60655("jei", title.toLowerCase()), Machining.class);
        registration.addRecipeCategories(new IRecipeCategory<Machining>() {
            @Override
            public RecipeType<Machining> getRecipeType() {
                return type;
            }

            @Override
            public class_2561 getTitle() {
                return class_2561.method_43470(title);
            }

            @Override
            public void setRecipe(IRecipeLayoutBuilder builder, Machining recipe, IFocusGroup focuses) {
                if (recipe.input().startsWith("#")) {
                    builder.addTag(RecipeIngredientRole.INPUT, class_6862.method_40092(class_7924.field_41197,
                            class_2960.method_12829(recipe.input().substring(1))), recipe.count());
                } else {
                    builder.addSlot(RecipeIngredientRole.INPUT, stack(recipe.input(), recipe.count()));
                }
                builder.addSlot(RecipeIngredientRole.OUTPUT, stack(recipe.output(), recipe.makes()));
            }
        });
        registration.addRecipes(type, List.of(recipes));
        registration.addRecipeCatalyst(stack(catalyst, 1), type);
    }

    private static class_1799 stack(String id, int count) {
        return new class_1799(class_7923.field_41178.method_17966(class_2960.method_12829(id)).orElseThrow(), count);
    }
}
