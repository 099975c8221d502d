// Stand-in for Minecraft's Element (intermediary class_364): something on a screen that takes focus and input.
package net.minecraft;

public interface class_364 {
	default boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
		return false;
	}

	default boolean method_25404(int keyCode, int scanCode, int modifiers) {
		return false;
	}

	default boolean method_25400(char chr, int modifiers) {
		return false;
	}

	void method_25365(boolean focused);

	boolean method_25370();
}
