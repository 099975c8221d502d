// Stand-in for Minecraft's Keyboard (intermediary class_309): key and character events to the open screen or the key mappings, and the clipboard.
package net.minecraft;

public class class_309 {
	private final class_310 client;
	private String clipboard = "";

	public class_309(class_310 client) {
		this.client = client;
	}

	public String method_1460() {
		return clipboard;
	}

	public void method_1455(String text) {
		clipboard = text;
	}

	/** Stand-in only: a key goes down: to the screen (the loader may take it first), else to the key mappings. */
	public void press(int key, int modifiers) {
		class_3675.setHeld(key, true);
		if (key == 292) {
			client.method_53526().method_53539();
			return;
		}
		class_437 screen = client.field_1755;
		if (screen != null) {
			if (client.hooks().allowScreenKey(client, screen, key, 0, modifiers)) screen.method_25404(key, 0, modifiers);
		} else {
			class_304.method_1420(class_3675.method_15985(key, 0));
		}
	}

	/** Stand-in only: the key goes up. */
	public void release(int key) {
		class_3675.setHeld(key, false);
	}

	/** Stand-in only: a typed character goes to the open screen. */
	public void type(char chr, int modifiers) {
		class_437 screen = client.field_1755;
		if (screen != null) screen.method_25400(chr, modifiers);
	}
}
