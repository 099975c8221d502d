// Stand-in for Forge's ModLoadingContext: the mod being constructed right now.
package net.minecraftforge.fml;

import java.util.function.Supplier;

public final class ModLoadingContext {
	/**
	 * Shared by all threads; Forge's get() gives one context per thread.
	 */
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	private ModContainer active;

	public static ModLoadingContext get() {
		return INSTANCE;
	}

	public ModContainer getActiveContainer() {
		return active;
	}

	public void setActiveContainer(ModContainer container) {
		active = container;
	}

	public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
		active.registerExtensionPoint(point, extension);
	}
}
