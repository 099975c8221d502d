// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293): an effect on the player, its time
// left and whether its icon shows.
package net.minecraft;

public final class class_1293 {
	private final class_6880<class_1291> type;
	private int duration;
	private final boolean showIcon;

	public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean showIcon) {
		this.type = type;
		this.duration = duration;
		this.showIcon = showIcon;
	}

	/** getEffectType */
	public class_6880<class_1291> method_5579() {
		return type;
	}

	/** shouldShowIcon */
	public boolean method_5592() {
		return showIcon;
	}

	/** One tick passes; false once the effect has run out (a negative duration never does). */
	public boolean tick() {
		if (duration < 0) {
			return true;
		}
		return --duration > 0;
	}
}
