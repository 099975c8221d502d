// Stand-in for NeoForge's ModContainer: one loaded mod, its event bus and its extension points.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Concrete and built without any mod info, unlike NeoForge's abstract ModContainer, which carries
 * its mod's id.
 */
public class ModContainer {
	private final IEventBus eventBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
	private final Map<Class<?>, Object> extensions = new HashMap<>();

	public IEventBus getEventBus() {
		return eventBus;
	}

	public <T> void registerExtensionPoint(Class<T> point, T extension) {
		extensions.put(point, extension);
	}

	public <T> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable(extensions.get(point)).map(point::cast);
	}
}
