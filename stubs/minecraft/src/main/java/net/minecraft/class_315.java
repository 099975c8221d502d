// Stand-in for Minecraft's GameOptions (intermediary class_315): the key mappings, kept in options.txt.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class class_315 {
	/**
	 * Only the inventory mapping exists here, while the game's array holds every key mapping.
	 */
	public final class_304 field_1822 = new class_304("key.inventory", 69, "key.categories.inventory");
	public class_304[] field_1679 = {field_1822};
	private final Path file;

	public class_315(Path runDir) {
		this.file = runDir.resolve("options.txt");
	}

	public void method_1636() {
		try {
			if (Files.exists(file)) {
				for (String line : Files.readAllLines(file)) {
					int colon = line.lastIndexOf(':');
					for (class_304 key : field_1679) {
						if (colon > 0 && line.substring(0, colon).equals("key_" + key.method_1431())) {
							key.method_1422(class_3675.method_15981(line.substring(colon + 1)));
						}
					}
				}
			}
		} catch (IOException e) {
			// Read and write failures throw here; the game logs them instead.
			throw new UncheckedIOException(e);
		}
		class_304.method_1426();
	}

	public void method_1640() {
		List<String> lines = new ArrayList<>();
		for (class_304 key : field_1679) lines.add("key_" + key.method_1431() + ":" + key.method_1428());
		try {
			Files.createDirectories(file.getParent());
			Files.write(file, lines);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Binds a key mapping to another key, as the controls screen does, and saves. */
	public void method_1641(class_304 key, class_3675.class_306 bound) {
		key.method_1422(bound);
		class_304.method_1426();
		method_1640();
	}
}
