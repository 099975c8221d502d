// Stand-in for Minecraft's Text (intermediary class_2561): literal or translatable text, resolved
// through the Language (class_2477) when read.
package net.minecraft;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_2561 {
	private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

	private final String literal;
	private final String key;
	private final Object[] args;

	private class_2561(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	/** Text.literal */
	public static class_2561 method_43470(String text) {
		return new class_2561(text, null, new Object[0]);
	}

	/** Text.translatable */
	public static class_2561 method_43471(String key) {
		return new class_2561(null, key, new Object[0]);
	}

	/** Text.translatable with arguments for the %s / %1$s places. */
	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(null, key, args.clone());
	}

	/** The text as the player reads it, translated with the current language. */
	public String getString() {
		if (key == null) {
			return literal;
		}
		String format = class_2477.instance().get(key);
		StringBuilder out = new StringBuilder();
		Matcher matcher = ARG.matcher(format);
		int next = 0;
		int end = 0;
		while (matcher.find()) {
			out.append(format, end, matcher.start());
			end = matcher.end();
			String type = matcher.group(2);
			if (type.equals("%")) {
				out.append('%');
				continue;
			}
			// a bad placeholder or a missing argument shows the bare key
			if (!type.equals("s")) {
				return key;
			}
			int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
			if (index < 0 || index >= args.length) {
				return key;
			}
			Object arg = args[index];
			out.append(arg instanceof class_2561 text ? text.getString() : String.valueOf(arg));
		}
		return out.append(format.substring(end)).toString();
	}
}
