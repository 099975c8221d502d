// Stand-in for Forge's ModContainer: one loaded mod, its event bus and its extension points.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;

public class ModContainer {
	private final IEventBus eventBus = IEventBus.create();
	private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

	public IEventBus getEventBus() {
		return eventBus;
	}

	public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
		extensions.put(point, extension);
	}

	public <T> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable(extensions.get(point)).map(s -> point.cast(s.get()));
	}
}
