// Stand-in for REI's TextField: the search field, which holds the keyboard while focused.
package me.shedaniel.rei.api.client.gui.widgets;

import net.minecraft.class_364;

public final class TextField implements class_364 {
	private String text = "";
	private boolean focused;

	@Override
	public boolean method_25370() {
		return focused;
	}

	@Override
	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	public String getText() {
		return text;
	}

	/** Typing lands only while focused; returns the text. */
	public String type(String typed) {
		if (focused) text += typed;
		return text;
	}
}
