// Stand-in for Minecraft's KeyBinding (intermediary class_304): a named key mapping that counts the presses of its key.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 {
	private static final Map<String, class_304> KEYS_BY_ID = new LinkedHashMap<>();
	private static final Map<Integer, class_304> KEY_TO_BINDINGS = new HashMap<>();

	private final String translationKey;
	private final String category;
	private class_3675.class_306 boundKey;
	private int timesPressed;

	public class_304(String translationKey, int code, String category) {
		this.translationKey = translationKey;
		this.boundKey = class_3675.method_15985(code, -1);
		this.category = category;
		KEYS_BY_ID.put(translationKey, this);
		if (boundKey != class_3675.field_16237) KEY_TO_BINDINGS.put(code, this);
	}

	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	/**
	 * The scan code is ignored here; the game matches on the scan code when the key code is the
	 * unknown key.
	 */
	public boolean method_1417(int keyCode, int scanCode) {
		return keyCode != class_3675.field_16237.method_1444() && boundKey.method_1444() == keyCode;
	}

	public class_2561 method_16007() {
		return boundKey.method_27445();
	}

	public String method_1431() {
		return translationKey;
	}

	public String method_1423() {
		return category;
	}

	public String method_1428() {
		return boundKey.method_1441();
	}

	public void method_1422(class_3675.class_306 key) {
		boundKey = key;
	}

	public static void method_1420(class_3675.class_306 key) {
		class_304 binding = KEY_TO_BINDINGS.get(key.method_1444());
		if (binding != null) binding.timesPressed++;
	}

	/** Forgets uncounted presses, as opening a screen does. */
	public static void method_1437() {
		for (class_304 binding : KEYS_BY_ID.values()) {
			binding.timesPressed = 0;
		}
	}

	public static void method_1426() {
		KEY_TO_BINDINGS.clear();
		for (class_304 binding : KEYS_BY_ID.values()) {
			if (binding.boundKey != class_3675.field_16237) KEY_TO_BINDINGS.put(binding.boundKey.method_1444(), binding);
		}
	}
}
