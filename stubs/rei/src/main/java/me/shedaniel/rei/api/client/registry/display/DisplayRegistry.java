// Stand-in for REI's DisplayRegistry: the displays the plugins registered, emptied on each reload.
package me.shedaniel.rei.api.client.registry.display;

import java.util.*;
import me.shedaniel.rei.api.common.display.Display;

public final class DisplayRegistry {
	private static final DisplayRegistry INSTANCE = new DisplayRegistry();
	private final List<Display> displays = new ArrayList<>();

	public static DisplayRegistry getInstance() {
		return INSTANCE;
	}

	public void add(Display display) {
		displays.add(display);
	}

	public List<Display> getAll() {
		return displays;
	}
}
