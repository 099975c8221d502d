// Stand-in for REI's ScreenRegistry: what a screen has under a point (REI's own recipe screen knows).
package me.shedaniel.rei.api.client.registry.screen;

import me.shedaniel.math.Point;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.impl.client.gui.ViewScreen;
import net.minecraft.class_437;

public final class ScreenRegistry {
	private static final ScreenRegistry INSTANCE = new ScreenRegistry();

	public static ScreenRegistry getInstance() {
		return INSTANCE;
	}

	/** The entry under the point, or null. */
	public EntryStack<?> getFocusedStack(class_437 screen, Point point) {
		return screen instanceof ViewScreen view ? view.stackAt(point) : null;
	}
}
