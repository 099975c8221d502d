// Stand-in for Minecraft's DrawContext (intermediary class_332): draws nothing, records each drawn thing as a line of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	private final class_310 client;
	private final List<String> lines = new ArrayList<>();
	private String layer = "";

	public class_332(class_310 client) {
		this.client = client;
	}

	/** Stand-in only: what was drawn, one thing a line. */
	public List<String> lines() {
		return lines;
	}

	/** Stand-in only: the layer (hud, screen, toast) of the next lines. */
	public void layer(String layer) {
		this.layer = layer;
	}

	/** Stand-in only: records one drawn thing. */
	public void record(String line) {
		lines.add(layer + " " + line);
	}

	private static String color(int color) {
		return String.format(" #%08X", color);
	}

	public int method_51421() {
		return client.method_22683().method_4486();
	}

	public int method_51443() {
		return client.method_22683().method_4502();
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		record("fill " + x1 + "," + y1 + " " + x2 + "," + y2 + color(color));
	}

	public void method_51427(class_1799 stack, int x, int y) {
		if (!stack.method_7960()) {
			record("item " + x + "," + y + " " + class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947());
		}
	}

	/**
	 * Records only the given label, unlike the game, which also draws the stack count when the
	 * label is null, the durability bar and the cooldown overlay.
	 */
	public void method_51432(class_327 font, class_1799 stack, int x, int y, String countLabel) {
		if (!stack.method_7960()) record("count " + x + "," + y + " \"" + countLabel + "\"");
	}

	public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
		record("text " + x + "," + y + " \"" + text + "\"" + color(color));
		return x + font.method_1727(text);
	}

	public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
		return method_51433(font, text.getString(), x, y, color, shadow);
	}

	public int method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
		return method_51433(font, text.getString(), x, y, color, shadow);
	}

	public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
		String shown = text.getString();
		method_51433(font, shown, centerX - font.method_1727(shown) / 2, y, color, true);
	}

	public void method_35719(class_327 font, class_5481 text, int centerX, int y, int color) {
		String shown = text.getString();
		method_51433(font, shown, centerX - font.method_1727(shown) / 2, y, color, true);
	}

	public void method_51438(class_327 font, class_2561 text, int x, int y) {
		// The tooltip sits 12 right of and 12 above the point and is never moved back onto the
		// screen, unlike the game's positioner, which keeps it inside.
		record("tooltip " + (x + 12) + "," + (y - 12) + " \"" + text.getString() + "\"");
	}
}
