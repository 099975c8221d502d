// Stand-in for a mod loader's class loader (as Fabric's Knot has): loads the game and the mods from the class
// path itself, each class through Mixin, and shares only the JDK, Mixin and this package with the application.
package standin.launch;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class TransformingLoader extends URLClassLoader {
	static {
		registerAsParallelCapable();
	}

	private static final List<String> SHARED = List.of("org.spongepowered.", "org.objectweb.asm.", "standin.launch.");

	private TransformingLoader(URL[] urls) {
		super("standin", urls, ClassLoader.getPlatformClassLoader());
	}

	/**
	 * Runs main's own main method again inside a transforming loader over the class path and returns true,
	 * or returns false when the classes are transformed already (inside that loader, or under the agent).
	 */
	public static boolean relaunch(Class<?> main, String[] args) throws Throwable {
		if (Premain.active || main.getClassLoader() instanceof TransformingLoader) return false;
		List<URL> urls = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			try {
				urls.add(Path.of(entry).toUri().toURL());
			} catch (MalformedURLException e) {
				throw new IllegalArgumentException(entry, e);
			}
		}
		TransformingLoader loader = new TransformingLoader(urls.toArray(URL[]::new));
		Thread.currentThread().setContextClassLoader(loader);
		try {
			Class.forName(main.getName(), true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		return true;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (SHARED.stream().anyMatch(name::startsWith)) return TransformingLoader.class.getClassLoader().loadClass(name);
		return super.loadClass(name, resolve);
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		URL url = findResource(name.replace('.', '/') + ".class");
		if (url == null) throw new ClassNotFoundException(name);
		byte[] bytes;
		try (InputStream in = url.openStream()) {
			bytes = MixinHost.transform(name, in.readAllBytes());
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
		return defineClass(name, bytes, 0, bytes.length);
	}
}
