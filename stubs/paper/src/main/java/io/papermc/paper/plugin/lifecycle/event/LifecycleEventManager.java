// Stand-in for Paper's LifecycleEventManager: handlers a plugin registers for lifecycle events,
// run when the server fires the event.
package io.papermc.paper.plugin.lifecycle.event;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEventType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class LifecycleEventManager<O> {
	private record Registered(LifecycleEventType<?> type, Consumer<?> handler) {
	}

	private final List<Registered> handlers = new ArrayList<>();

	public <E> void registerEventHandler(LifecycleEventType<E> type, Consumer<? super E> handler) {
		handlers.add(new Registered(type, handler));
	}

	@SuppressWarnings("unchecked")
	public <E> void fire(LifecycleEventType<E> type, E event) {
		for (Registered r : handlers) if (r.type == type) ((Consumer<? super E>) r.handler).accept(event);
	}
}
