// Stand-in for Fabric API's ScreenEvents: after a screen's init, and the per-screen removal event.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ScreenEvents {
	private ScreenEvents() {}

	public static final Event<AfterInit> AFTER_INIT = new Event<>(all -> (client, screen, w, h) -> all.forEach(l -> l.afterInit(client, screen, w, h)));

	private static final Map<class_437, Event<Remove>> REMOVE = new WeakHashMap<>();

	/** The listeners called when this screen is removed (closed or replaced). */
	public static synchronized Event<Remove> remove(class_437 screen) {
		return REMOVE.computeIfAbsent(screen, s -> new Event<>(all -> gone -> all.forEach(l -> l.onRemove(gone))));
	}

	/** Host part: each init of a screen starts with no screen-scoped listeners, as Fabric's does. */
	public static synchronized void forget(class_437 screen) {
		REMOVE.remove(screen);
		ScreenKeyboardEvents.forget(screen);
	}

	public interface AfterInit {
		void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
	}

	public interface Remove {
		void onRemove(class_437 screen);
	}
}
