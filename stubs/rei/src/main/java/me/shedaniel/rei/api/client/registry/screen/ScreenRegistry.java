// Stand-in for REI's ScreenRegistry: asks the providers plugins registered what a screen has under a point.
package me.shedaniel.rei.api.client.registry.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import me.shedaniel.math.Point;
import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.class_437;

public final class ScreenRegistry {
    private static ScreenRegistry instance = new ScreenRegistry();
    private final List<BiFunction<class_437, Point, EntryStack<?>>> providers = new ArrayList<>();

    public static ScreenRegistry getInstance() {
        return instance;
    }

    /** Starts a reload with no providers. */
    public static void reset() {
        instance = new ScreenRegistry();
    }

    public void registerFocusedStack(BiFunction<class_437, Point, EntryStack<?>> provider) {
        providers.add(provider);
    }

    /** The first provider's non-empty answer, or null. */
    public EntryStack<?> getFocusedStack(class_437 screen, Point point) {
        for (BiFunction<class_437, Point, EntryStack<?>> provider : providers) {
            EntryStack<?> stack = provider.apply(screen, point);
            if (stack != null && !stack.isEmpty()) return stack;
        }
        return null;
    }
}
