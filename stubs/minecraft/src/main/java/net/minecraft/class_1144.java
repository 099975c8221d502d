// Stand-in for Minecraft's SoundManager (intermediary class_1144): keeps the sounds played, for the console to print.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
	private final List<class_1109> played = new ArrayList<>();

	public void method_4873(class_1109 sound) {
		played.add(sound);
	}

	/** Stand-in only: the button click a widget plays when pressed. */
	public void playClick() {
		method_4873(class_1109.method_4758(class_3417.field_15015, 1.0F));
	}

	/** Stand-in only: the sounds played since the last call. */
	public List<class_1109> drain() {
		List<class_1109> out = List.copyOf(played);
		played.clear();
		return out;
	}
}
