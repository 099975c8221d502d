// Stand-in for REI's EntryStacks.
package me.shedaniel.rei.api.common.util;

import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.entry.type.VanillaEntryTypes;
import net.minecraft.class_1799;

/**
 * Wraps only item stacks, unlike REI's, which also wraps fluids.
 */
public final class EntryStacks {
	private EntryStacks() {}

	public static EntryStack<class_1799> of(class_1799 stack) {
		return new EntryStack<>(VanillaEntryTypes.ITEM, stack);
	}
}
