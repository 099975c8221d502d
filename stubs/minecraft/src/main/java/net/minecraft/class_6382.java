// Stand-in for Minecraft's NarrationMessageBuilder (intermediary class_6382): collects what a widget narrates.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6382 {
	private final List<String> parts = new ArrayList<>();

	public void method_37034(class_2561 text) {
		parts.add(text.getString());
	}

	/** Stand-in only: the narration, parts joined. */
	public String text() {
		return String.join(". ", parts);
	}
}
