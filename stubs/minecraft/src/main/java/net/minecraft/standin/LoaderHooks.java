// Stand-in host part: what the stand-in Minecraft tells the mod loader (each loader stand-in turns these into its own events).
package net.minecraft.standin;

import net.minecraft.class_1268;
import net.minecraft.class_1937;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public interface LoaderHooks {
	/** ids of the loaded mods, whose assets/<id>/lang/en_us.json the language reads */
	default java.util.List<String> modIds() { return java.util.List.of(); }
	/** the game adds the loader's key mappings to its options' key list (controls) */
	default void registerKeys(java.util.List<class_304> allKeys) {}
	default void clientTickEnd(class_310 mc) {}
	default void screenInit(class_310 mc, class_437 screen, int width, int height) {}
	default void screenRemoved(class_437 screen) {}
	/** false when a listener consumed the key, so the screen does not get it */
	default boolean allowScreenKey(class_310 mc, class_437 screen, int key, int scanCode, int modifiers) { return true; }
	default void useBlock(class_746 player, class_1937 world, class_1268 hand, class_3965 hit) {}
	default void join(class_310 mc) {}
	default void disconnect(class_310 mc) {}
	default void renderHud(class_332 context, class_9779 tickCounter) {}
}
