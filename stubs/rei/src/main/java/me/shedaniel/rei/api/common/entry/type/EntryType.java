// Stand-in for REI's EntryType: a kind of entry, known by id.
package me.shedaniel.rei.api.common.entry.type;

import net.minecraft.class_2960;

public record EntryType<T>(class_2960 getId) {
}
