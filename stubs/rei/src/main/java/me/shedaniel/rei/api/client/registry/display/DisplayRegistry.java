// Stand-in for REI's DisplayRegistry: the displays plugins registered, filled on each reload.
package me.shedaniel.rei.api.client.registry.display;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.rei.api.common.display.Display;

public final class DisplayRegistry {
    private static DisplayRegistry instance = new DisplayRegistry();
    private final List<Display> displays = new ArrayList<>();

    public static DisplayRegistry getInstance() {
        return instance;
    }

    /** Starts a reload with no displays. */
    public static void reset() {
        instance = new DisplayRegistry();
    }

    public void add(Display display) {
        displays.add(display);
    }

    public List<Display> getAll() {
        return displays;
    }
}
