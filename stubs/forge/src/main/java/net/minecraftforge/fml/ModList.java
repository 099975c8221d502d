// Stand-in for Forge's ModList: the mods the loader found.
package net.minecraftforge.fml;

import java.util.List;

public final class ModList {
	private static ModList instance;
	private final List<String> ids;

	private ModList(List<String> ids) {
		this.ids = List.copyOf(ids);
	}

	public static ModList get() {
		return instance;
	}

	public static void of(List<String> ids) {
		instance = new ModList(ids);
	}

	public boolean isLoaded(String modId) {
		return ids.contains(modId);
	}
}
