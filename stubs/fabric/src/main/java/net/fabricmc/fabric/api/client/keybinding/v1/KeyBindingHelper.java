// Stand-in for Fabric API's KeyBindingHelper: mods' key mappings, added to the game's controls when it starts.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	private KeyBindingHelper() {}

	private static final List<class_304> REGISTERED = new ArrayList<>();

	public static class_304 registerKeyBinding(class_304 key) {
		if (REGISTERED.contains(key)) throw new IllegalArgumentException("key mapping registered twice");
		REGISTERED.add(key);
		return key;
	}

	/** Host part: the registered mappings, for the game's key list. */
	public static List<class_304> registered() {
		return List.copyOf(REGISTERED);
	}
}
