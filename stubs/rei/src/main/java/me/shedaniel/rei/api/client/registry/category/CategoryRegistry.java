// Stand-in for REI's CategoryRegistry: the categories plugins registered, filled on each reload.
package me.shedaniel.rei.api.client.registry.category;

import java.util.LinkedHashMap;
import java.util.Map;

import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;

public final class CategoryRegistry {
    private static CategoryRegistry instance = new CategoryRegistry();
    private final Map<CategoryIdentifier<?>, CategoryConfiguration<?>> categories = new LinkedHashMap<>();

    public static CategoryRegistry getInstance() {
        return instance;
    }

    /** Starts a reload with no categories. */
    public static void reset() {
        instance = new CategoryRegistry();
    }

    public <T extends Display> void add(DisplayCategory<T> category) {
        categories.put(category.getCategoryIdentifier(), new CategoryConfiguration<>(category));
    }

    public CategoryConfiguration<?> get(CategoryIdentifier<?> id) {
        CategoryConfiguration<?> found = categories.get(id);
        if (found == null) throw new NullPointerException("No category " + id);
        return found;
    }

    /** Registration order, in which displays are listed. */
    public int indexOf(CategoryIdentifier<?> id) {
        return categories.keySet().stream().toList().indexOf(id);
    }

    public static final class CategoryConfiguration<T extends Display> {
        private final DisplayCategory<T> category;

        CategoryConfiguration(DisplayCategory<T> category) {
            this.category = category;
        }

        public DisplayCategory<T> getCategory() {
            return category;
        }
    }
}
