// Stand-in for Forge's IEventBus: listeners by event type, posting, cancelling.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public interface IEventBus {
	<T extends Event> void addListener(Consumer<T> listener);

	/** True when a listener cancelled the event. */
	boolean post(Event event);

	static IEventBus create() {
		record Listener(Class<?> type, Consumer<Event> call) {}
		List<Listener> listeners = new ArrayList<>();
		return new IEventBus() {
			@Override
			@SuppressWarnings("unchecked")
			public <T extends Event> void addListener(Consumer<T> listener) {
				// As Forge does: the event type is the listener's type argument.
				Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
				if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("no event type: " + listener);
				listeners.add(new Listener(type, (Consumer<Event>) listener));
			}

			@Override
			public boolean post(Event event) {
				for (Listener l : List.copyOf(listeners)) {
					if (event.isCanceled()) break;
					if (l.type().isInstance(event)) l.call().accept(event);
				}
				return event.isCanceled();
			}
		};
	}
}
