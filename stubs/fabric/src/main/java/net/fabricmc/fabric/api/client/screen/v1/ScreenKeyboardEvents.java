// Stand-in for Fabric API's ScreenKeyboardEvents: per-screen listeners that may keep a key press from the screen.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

public final class ScreenKeyboardEvents {
	private ScreenKeyboardEvents() {}

	private static final Map<class_437, Event<AllowKeyPress>> ALLOW = new WeakHashMap<>();

	/** The screen gets the key only when every listener allows it. */
	public static synchronized Event<AllowKeyPress> allowKeyPress(class_437 screen) {
		return ALLOW.computeIfAbsent(screen, s -> new Event<>(all -> (target, key, scanCode, modifiers) -> {
			for (AllowKeyPress l : all) if (!l.allowKeyPress(target, key, scanCode, modifiers)) return false;
			return true;
		}));
	}

	static synchronized void forget(class_437 screen) {
		ALLOW.remove(screen);
	}

	public interface AllowKeyPress {
		boolean allowKeyPress(class_437 screen, int key, int scancode, int modifiers);
	}
}
