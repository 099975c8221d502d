// Stand-in for Bukkit's PluginManager: registers listeners' @EventHandler methods and calls them
// for each event, by priority, skipping cancelled events where asked.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public final class PluginManager {
	private record Handler(EventHandler how, Listener listener, Method method, Plugin plugin) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getDeclaredMethods()) {
			EventHandler how = m.getAnnotation(EventHandler.class);
			if (how == null || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
			m.setAccessible(true);
			handlers.add(new Handler(how, listener, m, plugin));
		}
		// A stable sort: within one priority, handlers run in the order they were registered.
		handlers.sort(Comparator.comparing(h -> h.how.priority()));
	}

	public void unregister(Plugin plugin) {
		handlers.removeIf(h -> h.plugin == plugin);
	}

	public void callEvent(Event event) {
		for (Handler h : List.copyOf(handlers)) {
			if (!h.method.getParameterTypes()[0].isInstance(event)
					|| h.how.ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException | IllegalAccessException e) {
				Logger.getLogger(h.plugin.getName()).log(Level.SEVERE, "Could not pass event "
						+ event.getClass().getSimpleName() + " to " + h.plugin.getName(), e.getCause());
			}
		}
	}
}
