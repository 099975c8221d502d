// Stand-in for Minecraft's WorldSavePath (intermediary class_5218): a path inside a world's save folder.
package net.minecraft;

public final class class_5218 {
	public static final class_5218 field_24188 = new class_5218(".");

	private final String relativePath;

	public class_5218(String relativePath) {
		this.relativePath = relativePath;
	}

	public String method_27423() {
		return relativePath;
	}
}
