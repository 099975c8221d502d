// Stand-in for Minecraft's InputUtil (intermediary class_3675): key codes (GLFW's), their names, and which keys are held.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class class_3675 {
	private static final Map<Integer, class_306> BY_CODE = new HashMap<>();
	private static final Map<String, class_306> BY_NAME = new HashMap<>();
	private static final Set<Integer> HELD = new HashSet<>();
	public static final class_306 field_16237 = new class_306(-1, "key.keyboard.unknown", "Not Bound");

	static {
		for (char c = 'A'; c <= 'Z'; c++) add(c, String.valueOf(c), String.valueOf(c));
		for (char c = '0'; c <= '9'; c++) add(c, String.valueOf(c), String.valueOf(c));
		String[] named = {"32 SPACE", "39 APOSTROPHE '", "44 COMMA ,", "45 MINUS -", "46 PERIOD .", "47 SLASH /",
				"59 SEMICOLON ;", "61 EQUAL =", "91 LEFT_BRACKET [", "92 BACKSLASH \\", "93 RIGHT_BRACKET ]",
				"96 GRAVE_ACCENT `", "256 ESCAPE", "257 ENTER", "258 TAB", "259 BACKSPACE", "260 INSERT", "261 DELETE",
				"262 RIGHT", "263 LEFT", "264 DOWN", "265 UP", "266 PAGE_UP", "267 PAGE_DOWN", "268 HOME", "269 END",
				"340 LEFT_SHIFT", "341 LEFT_CONTROL", "342 LEFT_ALT", "344 RIGHT_SHIFT", "345 RIGHT_CONTROL", "346 RIGHT_ALT"};
		for (String line : named) {
			String[] parts = line.split(" ");
			add(Integer.parseInt(parts[0]), parts[1], parts.length > 2 ? parts[2] : words(parts[1]));
		}
		for (int f = 1; f <= 12; f++) add(289 + f, "F" + f, "F" + f);
	}

	private class_3675() {
	}

	private static void add(int code, String name, String shown) {
		class_306 key = new class_306(code, "key.keyboard." + name.toLowerCase(Locale.ROOT).replace('_', '.'), shown);
		BY_CODE.put(code, key);
		BY_NAME.put(name, key);
		BY_NAME.put(key.translationKey, key);
	}

	private static String words(String name) {
		StringBuilder out = new StringBuilder();
		for (String word : name.split("_")) {
			out.append(out.isEmpty() ? "" : " ").append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.ROOT));
		}
		return out.toString();
	}

	/**
	 * A code missing from the table built above gives the unknown key here, and the scan code is
	 * ignored, whereas Minecraft makes a key for any key code it is given.
	 */
	public static class_306 method_15985(int keyCode, int scanCode) {
		return BY_CODE.getOrDefault(keyCode, field_16237);
	}

	/**
	 * A name that is not known gives the unknown key in this stub, where Minecraft throws; here
	 * the map also accepts the bare names such as ESCAPE that add stores.
	 */
	public static class_306 method_15981(String translationKey) {
		return BY_NAME.getOrDefault(translationKey, field_16237);
	}

	/** Stand-in only: the key by its GLFW name (K, ESCAPE, LEFT_SHIFT), or null. */
	public static class_306 byName(String name) {
		class_306 key = BY_NAME.get(name.toUpperCase(Locale.ROOT));
		return key != null ? key : BY_NAME.get(name);
	}

	/**
	 * The window handle is ignored: a key counts as held only after setHeld, not by asking GLFW.
	 */
	public static boolean method_15987(long window, int code) {
		return HELD.contains(code);
	}

	/** Stand-in only: the window reports a key going down or up. */
	public static void setHeld(int code, boolean down) {
		if (down) HELD.add(code);
		else HELD.remove(code);
	}

	public static final class class_306 {
		private final int code;
		private final String translationKey;
		private final String shown;

		private class_306(int code, String translationKey, String shown) {
			this.code = code;
			this.translationKey = translationKey;
			this.shown = shown;
		}

		public int method_1444() {
			return code;
		}

		public String method_1441() {
			return translationKey;
		}

		public class_2561 method_27445() {
			return class_2561.method_43470(shown);
		}
	}
}
