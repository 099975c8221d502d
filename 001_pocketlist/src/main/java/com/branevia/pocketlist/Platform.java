package com.branevia.pocketlist;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * The few things that have to come from the loader instead (where the config
 * lives, other installed mods, what a block holds), set once at startup.
 */
public final class Platform {

	/**
	 * This stays null until set() runs. Every accessor throws NullPointerException before that,
	 * including Lists loading its file path.
	 */
	private static Hooks hooks;

	private Platform() {
	}

	public static void set(Hooks loaderHooks) {
		// A later call replaces the earlier hooks.
		hooks = loaderHooks;
	}

	static Path configDir() {
		return hooks.configDir();
	}

	/** Whether another mod is installed. */
	public static boolean isModLoaded(String id) {
		return hooks.isModLoaded(id);
	}

	static List<class_1799> blockItems(class_1937 level, class_2338 pos) {
		return hooks.blockItems(level, pos);
	}

	public interface Hooks {
		Path configDir();

		/** Whether another mod is installed. */
		boolean isModLoaded(String modId);

		/** The items held by the block at this position. */
		List<class_1799> blockItems(class_1937 level, class_2338 pos);
	}
}
