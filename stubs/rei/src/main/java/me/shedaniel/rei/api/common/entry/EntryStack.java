// Stand-in for REI's EntryStack: a typed value shown as one entry.
package me.shedaniel.rei.api.common.entry;

import me.shedaniel.rei.api.common.entry.type.EntryType;
import net.minecraft.class_1799;

public record EntryStack<T>(EntryType<T> getType, T getValue) {

	public static EntryStack<?> empty() {
		return new EntryStack<>(null, null);
	}

	@SuppressWarnings("unchecked")
	public <R> R castValue() {
		return (R) getValue;
	}

	public boolean isEmpty() {
		return getValue == null || getValue instanceof class_1799 stack && stack.method_7960();
	}

	/** Both are stacks of the same item. */
	public boolean matches(EntryStack<?> other) {
		return getValue instanceof class_1799 stack && other.getValue instanceof class_1799 that && !isEmpty() && stack.method_31574(that.method_7909());
	}
}
