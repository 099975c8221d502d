// Stand-in for JEI's IRecipesGui: the recipe screen, each category with recipes for the focus under its title and
// catalysts, then a row of slots a recipe.
package mezz.jei.api.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public record IRecipesGui(IRecipeManager recipes) {

    public void show(List<IFocus<?>> focuses) {
        class_310 mc = class_310.method_1551();
        RecipesScreen screen = new RecipesScreen(mc.field_1755);
        recipes.createRecipeCategoryLookup().limitFocus(focuses).get().forEach(category -> screen.add(category, new IFocusGroup(focuses)));
        mc.method_1507(screen);
    }

    public <T> Optional<T> getIngredientUnderMouse(IIngredientType<T> type) {
        class_310 mc = class_310.method_1551();
        return mc.field_1755 instanceof RecipesScreen screen ? screen.cells.stream()
                .filter(cell -> (int) Math.floor(mc.field_1729.guiX() / ItemGrid.CELL) == cell.x && (int) Math.floor(mc.field_1729.guiY() / ItemGrid.CELL) == cell.y)
                .map(cell -> type.cast(cell.stack)).findFirst() : Optional.empty();
    }

    private final class RecipesScreen extends class_437 {
        /** A stack in a cell, and a title on a row, counted in cells. */
        record Cell(int x, int y, class_1799 stack, class_2561 title) {}

        private final class_437 parent;
        private final List<Cell> cells = new ArrayList<>();

        RecipesScreen(class_437 parent) {
            super(class_2561.method_43470("Recipes"));
            this.parent = parent;
        }

        <T> void add(IRecipeCategory<T> category, IFocusGroup focuses) {
            int row = cells.isEmpty() ? 1 : cells.getLast().y + 1;
            cells.add(new Cell(-1, row, class_1799.field_8037, category.getTitle()));
            recipes.createRecipeCatalystLookup(category.getRecipeType()).getItemStack().forEach(stack -> cells.add(new Cell(cells.getLast().title != null ? 7 : cells.getLast().x + 1, row, stack, null)));
            recipes.createRecipeLookup(category.getRecipeType()).limitFocus(focuses.getAllFocuses()).get().forEach(recipe -> {
                List<IRecipeSlotView> slots = recipes.createRecipeLayoutDrawable(category, recipe, focuses).orElseThrow().getRecipeSlotsView().slots();
                int y = cells.getLast().y + 1;
                for (int x = 0; x < slots.size(); x++) cells.add(new Cell(x + 1, y, slots.get(x).getItemStacks().findFirst().orElse(class_1799.field_8037), null));
            });
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            for (Cell cell : cells) {
                if (cell.title != null) context.method_51439(field_22793, cell.title, ItemGrid.CELL, cell.y * ItemGrid.CELL + 5, 0xFFFFFFFF, false);
                context.method_51427(cell.stack, cell.x * ItemGrid.CELL + 1, cell.y * ItemGrid.CELL + 1);
            }
        }

        @Override
        public void method_25419() {
            field_22787.method_1507(parent);
        }
    }
}
