// Stand-in for REI's VanillaEntryTypes: the item entry type.
package me.shedaniel.rei.api.common.entry.type;

import net.minecraft.*;

public final class VanillaEntryTypes {
	public static final EntryType<class_1799> ITEM = new EntryType<>();

	private VanillaEntryTypes() {}
}
