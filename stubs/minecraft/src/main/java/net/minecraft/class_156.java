// Stand-in for Minecraft's Util (intermediary class_156): the game's clock.
package net.minecraft;

public final class class_156 {
	private static long millis;

	private class_156() {
	}

	public static long method_658() {
		return millis;
	}

	/** Stand-in only: the game loop moves the clock on. */
	public static void advanceClock(long ms) {
		millis += ms;
	}
}
