// Stand-in for REI's DisplayCategory.
package me.shedaniel.rei.api.client.registry.display;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import net.minecraft.class_2561;

/**
 * REI's DisplayCategory also declares getIcon, which this stub leaves out.
 */
public interface DisplayCategory<T extends Display> {

	CategoryIdentifier<? extends T> getCategoryIdentifier();

	class_2561 getTitle();
}
