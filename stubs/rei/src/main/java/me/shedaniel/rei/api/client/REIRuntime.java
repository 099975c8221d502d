// Stand-in for REI's REIRuntime: its overlay over container screens while a world is joined.
package me.shedaniel.rei.api.client;

import java.util.Optional;

import me.shedaniel.rei.api.client.gui.widgets.TextField;
import me.shedaniel.rei.api.client.overlay.ScreenOverlay;

import net.minecraft.class_310;
import net.minecraft.class_465;

public final class REIRuntime {
    private static final REIRuntime INSTANCE = new REIRuntime();
    private ScreenOverlay overlay;

    public static REIRuntime getInstance() {
        return INSTANCE;
    }

    /** Set when plugins are loaded on joining, cleared on leaving. */
    public void setOverlay(ScreenOverlay overlay) {
        this.overlay = overlay;
    }

    public Optional<ScreenOverlay> getOverlay() {
        return overlay != null && class_310.method_1551().field_1755 instanceof class_465<?> ? Optional.of(overlay) : Optional.empty();
    }

    public TextField getSearchTextField() {
        return getOverlay().map(ScreenOverlay::getSearchField).orElse(null);
    }
}
