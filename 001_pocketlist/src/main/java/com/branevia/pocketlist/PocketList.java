package com.branevia.pocketlist;

import com.branevia.pocketlist.compat.Viewers;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_370;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PocketList {
    private PocketList() {}

    public static final String MOD_ID = "pocket_list";
    public static final Logger LOGGER = LoggerFactory.getLogger("Pocket List");

    /** Recount every half-second. */
    private static final int COUNT_EVERY = 10;

    public static final String CATEGORY = "key.category.pocket_list.keys";
    public static final class_304 OPEN_KEY = new class_304(
            "key.pocket_list.open", GLFW.GLFW_KEY_K, CATEGORY);
    /** Pins the hovered item. Default 'Z'. */
    public static final class_304 PIN_KEY = new class_304(
            "key.pocket_list.pin", GLFW.GLFW_KEY_Z, CATEGORY);
    /** Toggles the on-screen HUD. Unbound by default. */
    public static final class_304 HUD_KEY = new class_304(
            "key.pocket_list.toggle_hud", class_3675.field_16237.method_1444(), CATEGORY);

    /** The keys the handlers below check. */
    static class_304 openKey = OPEN_KEY;
    static class_304 pinKey = PIN_KEY;
    static class_304 hudKey = HUD_KEY;

    private static int ticks;

    /** The welcome toast, shown for ten seconds. */
    static final class_370.class_9037 WELCOME = new class_370.class_9037(10_000);

    /** The toast for a finished list, shown for five seconds. */
    static final class_370.class_9037 FINISHED = new class_370.class_9037(5_000);

    /**
     * Loads the saved lists and sets up recipe-viewer compat.
     */
    public static void init() {
        Lists.load();
        Viewers.init();
    }

    /**
     * Called once per client tick: handles the open and HUD keys, and recounts items every
     * {@link #COUNT_EVERY} ticks.
     */
    public static void onTick(class_310 mc) {
        // The while loop handles every press the call reports in a tick, not just one.
        while (openKey.method_1436()) {
            // Only open over the game itself, never over another screen.
            if (mc.field_1755 == null) mc.method_1507(new PocketListScreen(null));
        }

        // Each press flips the flag and saves it. Two presses in one tick leave it as it was.
        while (hudKey.method_1436()) {
            Lists.data().hud = !Lists.data().hud;
            Lists.save();
        }

        // The first count comes on the tenth tick, then on every tenth after.
        if (++ticks % COUNT_EVERY == 0) Counter.update(mc);
    }

    /**
     * Pins the hovered item when the pin key is pressed in another screen. Returns whether the
     * key was handled.
     */
    public static boolean onScreenKey(class_310 mc, class_437 screen, int keyCode, int scanCode, int modifiers) {
        // The && chain short-circuits, so pinHovered, the only step that acts, runs only after
        // every check passes.
        return !(screen instanceof PocketListScreen)
                && pinKey.method_1417(keyCode, scanCode)
                // Let the key type into an open edit box rather than pinning with it.
                && !Compat.typing(screen)
                // Nor while typing in a recipe viewer.
                && !Pins.typingInViewer()
                && Pins.pinHovered(mc, screen, (modifiers & GLFW.GLFW_MOD_SHIFT) != 0 || class_437.method_25442());
    }

    /**
     * Shows the welcome toast on the first join only.
     */
    public static void onJoin(class_310 mc) {
        // Deferred through execute, so the check and the toast run later, not inside this call.
        mc.execute(() -> {
            if (Lists.data().welcomed) return;
            // The flag is set and saved before the toast, so the welcome shows on the first join
            // only.
            Lists.data().welcomed = true;
            Lists.save();
            class_370.method_27024(mc.method_1566(), WELCOME,
                    class_2561.method_43471("pocket_list.welcome.title"),
                    class_2561.method_43469("pocket_list.welcome.text", openKey.method_16007()));
        });
    }
}
