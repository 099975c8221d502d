/*
 * Answers the RecipeViewer questions through JEI's runtime, which JeiPlugin sets and clears in the
 * static runtime field. Each method reads that field once into a local, so its null check and
 * later calls see the same value. hovered looks at the ingredient list, then bookmarks, then the
 * recipes screen. recipesFor asks JEI for the categories that output the item. For each one it
 * reads up to MAX_PER_CATEGORY recipe layouts and turns their output count and input slots into a
 * FoundRecipe, whose station is the category's first catalyst.
 */
package com.branevia.pocketlist.compat;

import com.branevia.pocketlist.Entry;
import com.branevia.pocketlist.FoundRecipe;
import com.branevia.pocketlist.Recipes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusFactory;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_437;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/** JEI's half of the matchmaking. Sees nothing and does nothing while JEI's runtime isn't available. */
final class JeiViewer implements RecipeViewer {

    /**
     * Caps the recipes read from each category.
     */
    private static final int MAX_PER_CATEGORY = 64;
    /**
     * Written by JeiPlugin; null while JEI's runtime isn't available.
     */
    static IJeiRuntime runtime;

    @Override
    public class_1799 hovered(class_437 screen, double mouseX, double mouseY) {
        IJeiRuntime jei = runtime;
        if (jei == null) return class_1799.field_8037;

        class_1799 stack = jei.getIngredientListOverlay()
                .getIngredientUnderMouse(VanillaTypes.ITEM_STACK);
        // A null or empty stack falls through to the next source.
        if (stack != null && !stack.method_7960()) return stack;

        stack = jei.getBookmarkOverlay().getItemStackUnderMouse();
        if (stack != null && !stack.method_7960()) return stack;

        return jei.getRecipesGui().getIngredientUnderMouse(VanillaTypes.ITEM_STACK)
                .orElse(class_1799.field_8037);
    }

    @Override
    public boolean typing() {
        IJeiRuntime jei = runtime;
        return jei != null && jei.getIngredientListOverlay().hasKeyboardFocus();
    }

    @Override
    public List<FoundRecipe> recipesFor(class_1792 item) {
        IJeiRuntime jei = runtime;
        if (jei == null) return List.of();

        IFocusFactory focuses = jei.getJeiHelpers().getFocusFactory();
        // Focuses on the item as an OUTPUT; the group built from that focus is passed when
        // creating each layout.
        IFocus<class_1799> focus = focuses.createFocus(
                RecipeIngredientRole.OUTPUT, VanillaTypes.ITEM_STACK, new class_1799(item));
        IFocusGroup group = focuses.createFocusGroup(List.of(focus));

        IRecipeManager recipes = jei.getRecipeManager();
        List<FoundRecipe> out = new ArrayList<>();
        recipes.createRecipeCategoryLookup().limitFocus(List.of(focus)).get()
                .forEach(category -> addFrom(recipes, category, focus, group, item, out));
        return out;
    }

    private static <T> void addFrom(IRecipeManager recipes, IRecipeCategory<T> category,
                                    IFocus<class_1799> focus, IFocusGroup group, class_1792 item,
                                    List<FoundRecipe> out) {
        // The category's first catalyst, or class_1799.field_8037 when it has none.
        class_1799 station = recipes.createRecipeCatalystLookup(category.getRecipeType())
                .getItemStack().findFirst().orElse(class_1799.field_8037);

        recipes.createRecipeLookup(category.getRecipeType())
                .limitFocus(List.of(focus))
                .get()
                .limit(MAX_PER_CATEGORY)
                .forEach(recipe -> recipes.createRecipeLayoutDrawable(category, recipe, group)
                        .ifPresent(drawable -> {
                            // The count of the first output stack that is the item. It is 0 when
                            // there is none, and such recipes are dropped.
                            int makes = drawable.getRecipeSlotsView()
                                    .getSlotViews(RecipeIngredientRole.OUTPUT).stream()
                                    .flatMap(IRecipeSlotView::getItemStacks)
                                    .filter(stack -> stack.method_31574(item))
                                    .mapToInt(class_1799::method_7947)
                                    .findFirst()
                                    .orElse(0);
                            if (makes <= 0) return;

                            List<Entry> ingredients = new ArrayList<>();
                            for (IRecipeSlotView slot : drawable.getRecipeSlotsView()
                                    .getSlotViews(RecipeIngredientRole.INPUT)) {
                                Entry entry = toEntry(slot);
                                if (entry != null) ingredients.add(entry);
                            }
                            // Recipes with no usable input slots are dropped.
                            if (ingredients.isEmpty()) return;

                            // Merges repeated inputs, so two slots holding the same item become
                            // one entry with a summed need.
                            out.add(new FoundRecipe(Recipes.merge(ingredients), makes,
                                    station, category.getTitle()));
                        }));
    }

    // Not every JEI version has getTagKey(), so it's looked up by reflection.
    private static final Method GET_TAG_KEY = findTagKey();

    /**
     * Returns null when the method isn't there; tagKey then always answers empty.
     */
    private static Method findTagKey() {
        try {
            return IRecipeSlotView.class.getMethod("getTagKey");
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Optional<class_6862<?>> tagKey(IRecipeSlotView slot) {
        // Any failure to invoke also gives an empty result, so the slot falls back to its item
        // list.
        if (GET_TAG_KEY != null) {
            try {
                return (Optional<class_6862<?>>) GET_TAG_KEY.invoke(slot);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        return Optional.empty();
    }

    private static Entry toEntry(IRecipeSlotView slot) {
        List<class_1799> stacks = slot.getItemStacks()
                .filter(stack -> !stack.method_7960())
                .toList();
        if (stacks.isEmpty()) return null;

        // The count comes from the first stack; the other stacks are alternatives.
        int count = stacks.getFirst().method_7947();
        Optional<class_6862<?>> tag = tagKey(slot);
        // Only tags on the class_7924.field_41197 registry become tag entries; any other tag falls
        // back to the item list.
        if (tag.isPresent() && tag.get().comp_326().equals(class_7924.field_41197)) {
            @SuppressWarnings("unchecked")
            class_6862<class_1792> itemTag = (class_6862<class_1792>) tag.get();
            return Entry.ofTag(itemTag, count);
        }
        // Each distinct item among the slot's stacks becomes one alternative.
        return Entry.ofItems(stacks.stream().map(class_1799::method_7909).distinct().toList(), count);
    }
}
