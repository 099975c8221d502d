// Stand-in for Minecraft's Mouse (intermediary class_312): the pointer in window pixels; clicks and scrolls go to the open screen.
package net.minecraft;

public class class_312 {
	private final class_310 client;
	private double x;
	private double y;

	public class_312(class_310 client) {
		this.client = client;
	}

	public double method_1603() {
		return x;
	}

	public double method_1604() {
		return y;
	}

	/** Stand-in only: the pointer moves to a point in GUI (scaled) coordinates. */
	public void moveTo(double guiX, double guiY) {
		x = guiX * client.method_22683().method_4495();
		y = guiY * client.method_22683().method_4495();
	}

	public double guiX() {
		return x / client.method_22683().method_4495();
	}

	public double guiY() {
		return y / client.method_22683().method_4495();
	}

	/** Stand-in only: a mouse button is clicked where the pointer is; true when the screen took it. */
	public boolean click(int button) {
		class_437 screen = client.field_1755;
		return screen != null && screen.method_25402(guiX(), guiY(), button);
	}

	/** Stand-in only: the wheel turns (positive is up); true when the screen took it. */
	public boolean scroll(double amount) {
		class_437 screen = client.field_1755;
		return screen != null && screen.method_25401(guiX(), guiY(), 0, amount);
	}
}
