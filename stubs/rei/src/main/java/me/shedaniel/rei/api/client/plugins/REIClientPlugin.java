// Stand-in for REI's REIClientPlugin (found by the rei_client entry point).
package me.shedaniel.rei.api.client.plugins;

import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;

public interface REIClientPlugin {

	default void registerCategories(CategoryRegistry registry) {}

	default void registerDisplays(DisplayRegistry registry) {}
}
