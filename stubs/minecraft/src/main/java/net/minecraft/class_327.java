// Stand-in for Minecraft's TextRenderer (intermediary class_327): the default font's widths, trimming and line wrapping.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
	public final int field_2000 = 9;

	/** Pixels a character advances in the game's default font. */
	private static int advance(char c) {
		return switch (c) {
			case 'i', '!', ',', '.', ':', ';', '|', '\'' -> 2;
			case 'l', '`' -> 3;
			case ' ', 't', 'I', '[', ']', '"', '*' -> 4;
			case 'f', 'k', '<', '>', '(', ')', '{', '}' -> 5;
			case '@', '~' -> 7;
			default -> 6;
		};
	}

	/**
	 * Formatting codes count as ordinary characters here, while the game skips them and widens
	 * bold text.
	 */
	public int method_1727(String text) {
		int width = 0;
		for (int i = 0; i < text.length(); i++) width += advance(text.charAt(i));
		return width;
	}

	public int method_27525(class_2561 text) {
		return method_1727(text.getString());
	}

	public String method_27523(String text, int width) {
		int used = 0;
		for (int i = 0; i < text.length(); i++) {
			used += advance(text.charAt(i));
			if (used > width) return text.substring(0, i);
		}
		return text;
	}

	public List<class_5481> method_1728(class_2561 text, int width) {
		List<class_5481> lines = new ArrayList<>();
		for (String paragraph : text.getString().split("\n", -1)) {
			String rest = paragraph;
			while (method_1727(rest) > width) {
				String fits = method_27523(rest, width);
				int space = fits.lastIndexOf(' ');
				int cut = space > 0 ? space : Math.max(1, fits.length());
				lines.add(new class_5481(rest.substring(0, cut)));
				rest = rest.substring(cut).stripLeading();
			}
			lines.add(new class_5481(rest));
		}
		return lines;
	}
}
