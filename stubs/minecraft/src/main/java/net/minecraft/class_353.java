// Stand-in for Minecraft's OptionListWidget (intermediary class_353): lays options out two to a row on an options screen.
package net.minecraft;

public class class_353 {
	private final class_4667 screen;
	private int count;

	public class_353(class_4667 screen) {
		this.screen = screen;
	}

	public void method_20408(class_7172<?>... options) {
		for (class_7172<?> option : options) {
			int x = screen.field_22789 / 2 + (count % 2 == 0 ? -155 : 5);
			screen.method_37063(option.method_18520(x, 32 + count / 2 * 25, 150));
			count++;
		}
	}
}
