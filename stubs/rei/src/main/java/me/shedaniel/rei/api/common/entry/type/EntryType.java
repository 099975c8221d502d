// Stand-in for REI's EntryType: a kind of entry.
package me.shedaniel.rei.api.common.entry.type;

public final class EntryType<T> {
}
