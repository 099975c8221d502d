// Stand-in for REI's REIRuntime: its overlay, shown over container screens while a world is joined.
package me.shedaniel.rei.api.client;

import java.util.Optional;
import me.shedaniel.rei.api.client.gui.widgets.TextField;
import me.shedaniel.rei.api.client.overlay.ScreenOverlay;
import net.minecraft.*;

public final class REIRuntime {
	private static final REIRuntime INSTANCE = new REIRuntime();
	private ScreenOverlay overlay;

	public static REIRuntime getInstance() {
		return INSTANCE;
	}

	/** Set when the plugins are loaded on joining, cleared on leaving. */
	public void setOverlay(ScreenOverlay overlay) {
		this.overlay = overlay;
	}

	public Optional<ScreenOverlay> getOverlay() {
		return Optional.ofNullable(overlay).filter(shown -> class_310.method_1551().field_1755 instanceof class_465<?>);
	}

	public TextField getSearchTextField() {
		return getOverlay().map(ScreenOverlay::search).orElse(null);
	}
}
