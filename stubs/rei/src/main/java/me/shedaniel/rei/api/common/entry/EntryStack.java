// Stand-in for REI's EntryStack: a typed value shown as one entry.
package me.shedaniel.rei.api.common.entry;

import me.shedaniel.rei.api.common.entry.type.EntryType;
import me.shedaniel.rei.api.common.entry.type.VanillaEntryTypes;

import net.minecraft.class_1799;

public final class EntryStack<T> {
    private static final EntryStack<?> EMPTY = new EntryStack<>(null, null);
    private final EntryType<T> type;
    private final T value;

    public EntryStack(EntryType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public static EntryStack<?> empty() {
        return EMPTY;
    }

    public EntryType<T> getType() {
        return type;
    }

    public T getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <R> R castValue() {
        return (R) value;
    }

    public boolean isEmpty() {
        return value == null || value instanceof class_1799 stack && stack.method_7960();
    }

    /** Same type and, for items, the same item. */
    public boolean matches(EntryStack<?> other) {
        return type == other.type && !isEmpty() && !other.isEmpty() && (type == VanillaEntryTypes.ITEM
                ? ((class_1799) value).method_31574(((class_1799) other.value).method_7909()) : value.equals(other.value));
    }
}
