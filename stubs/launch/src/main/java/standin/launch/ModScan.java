// Stand-in for the manifest reading and @Mod class scan that Forge's and NeoForge's mod loaders (FML) share.
package standin.launch;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public final class ModScan {
	private ModScan() {}

	/** The [[mods]] modId and [[mixins]] config values of a manifest (the keys read here). */
	public static void read(URL manifest, List<String> ids, List<String> configs) throws IOException {
		String table = "";
		for (String line : new String(manifest.openStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
			line = line.strip();
			List<String> into = table.equals("[[mods]]") && line.startsWith("modId") ? ids
					: table.equals("[[mixins]]") && line.startsWith("config") ? configs : null;
			if (line.startsWith("[")) table = line;
			else if (into != null) into.add(line.split("\"")[1]);
		}
	}

	/** The @Mod classes beside a manifest (in its jar or folder), found as FML's scan finds them. */
	public static List<Class<?>> modClasses(URL manifest, ClassLoader classes, Class<? extends Annotation> mod) throws IOException, ReflectiveOperationException {
		String url = manifest.toString();
		Path file = Path.of(URI.create(url.startsWith("jar:") ? url.substring(4, url.indexOf("!/")) : url));
		try (FileSystem jar = url.startsWith("jar:") ? FileSystems.newFileSystem(file) : null) {
			Path root = jar != null ? jar.getPath("/") : file.getParent().getParent();
			List<Class<?>> found = new ArrayList<>();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path f : files.filter(f -> f.toString().endsWith(".class")).toList()) {
					String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
					Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, classes);
					if (type.isAnnotationPresent(mod)) found.add(type);
				}
			}
			return found;
		}
	}
}
