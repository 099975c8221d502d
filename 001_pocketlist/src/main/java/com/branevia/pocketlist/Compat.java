package com.branevia.pocketlist;

import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4069;
import net.minecraft.class_437;

/**
 * Mod-compatibility helpers based on screen state.
 */
final class Compat {
    private Compat() {
    }

    /**
     * Whether the screen's focused element, followed down through nested containers, is a
     * focused text field.
     */
    static boolean typing(class_437 screen) {
        // Descends through nested containers until it reaches a text box or a container with
        // nothing focused.
        class_364 focused = screen.method_25399();
        while (focused instanceof class_4069 container && !(focused instanceof class_342)) {
            class_364 child = container.method_25399();
            if (child == null) {
                break;  // container exposes nothing to keep digging into
            }
            focused = child;
        }
        // Both checks on the box must hold for this to count as typing.
        return focused instanceof class_342 box && box.method_25370() && box.method_37303();
    }
}
