// Stand-in for REI's CategoryRegistry: the categories the plugins registered, emptied on each reload.
package me.shedaniel.rei.api.client.registry.category;

import java.util.*;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;

/**
 * REI's CategoryRegistry is an interface served by its plugin manager; this stub is one final
 * class holding a map.
 */
public final class CategoryRegistry {
	private static final CategoryRegistry INSTANCE = new CategoryRegistry();
	private final Map<CategoryIdentifier<?>, CategoryConfiguration<?>> categories = new LinkedHashMap<>();

	public static CategoryRegistry getInstance() {
		return INSTANCE;
	}

	public <T extends Display> void add(DisplayCategory<T> category) {
		categories.put(category.getCategoryIdentifier(), new CategoryConfiguration<>(category));
	}

	public CategoryConfiguration<?> get(CategoryIdentifier<?> id) {
		if (!categories.containsKey(id)) throw new NullPointerException("no category " + id);
		return categories.get(id);
	}

	public void clear() {
		categories.clear();
	}

	public record CategoryConfiguration<T extends Display>(DisplayCategory<T> getCategory) {}
}
