// Stand-in for Minecraft's OrderedText (intermediary class_5481): one laid-out line of text, ready to draw.
package net.minecraft;

public final class class_5481 {
	private final String text;

	public class_5481(String text) {
		this.text = text;
	}

	public String getString() {
		return text;
	}
}
