// Stand-in for Minecraft's Identifier (intermediary class_2960): a "namespace:path" id.
package net.minecraft;

public final class class_2960 {
	private final String namespace;
	private final String path;

	private class_2960(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	/** Identifier.of(namespace, path); throws on characters an id may not hold. */
	public static class_2960 method_60655(String namespace, String path) {
		if (!valid(namespace, false) || !valid(path, true)) {
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + namespace + ":" + path);
		}
		return new class_2960(namespace, path);
	}

	/** Identifier.tryParse: "path" alone means minecraft:path; null when the text is no valid id. */
	public static class_2960 method_12829(String id) {
		int colon = id.indexOf(':');
		String namespace = colon > 0 ? id.substring(0, colon) : "minecraft";
		String path = colon >= 0 ? id.substring(colon + 1) : id;
		return valid(namespace, false) && valid(path, true) ? new class_2960(namespace, path) : null;
	}

	private static boolean valid(String text, boolean path) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || path && c == '/')) {
				return false;
			}
		}
		return true;
	}

	/** getNamespace */
	public String method_12836() {
		return namespace;
	}

	/** getPath */
	public String method_12832() {
		return path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
