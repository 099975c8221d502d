// Stand-in for a mod loader's Mixin service (as Fabric's Knot or ModLauncher have): boots the real Mixin
// with the given configs and lends it class bytes, classes and global properties.
package standin.launch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterJava;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class MixinHost extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	private static final Map<String, Object> PROPERTIES = Collections.synchronizedMap(new HashMap<>());
	/** Mixin's own code and the libraries it runs on are never transformed. */
	private static final List<String> OWN = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
			"org.objectweb.asm.", "com.google.", "standin.launch.");
	private static final Set<String> CONFIGS = new HashSet<>();
	private static ClassLoader loader = ClassLoader.getSystemClassLoader();
	private static volatile IMixinTransformer transformer;

	/** Boots Mixin once (later calls only add configs) over the classes of this loader. */
	public static synchronized void boot(ClassLoader classes, Collection<String> configs) {
		boolean first = transformer == null;
		if (first) {
			loader = classes;
			System.setProperty("mixin.service", MixinHost.class.getName());
			MixinBootstrap.init();
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		}
		for (String config : configs) if (CONFIGS.add(config)) Mixins.addConfiguration(config);
		if (!first) return;
		try {
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Mixin's phases", e);
		}
		transformer = ((MixinHost) MixinService.getService())
				.getInternal(IMixinTransformerFactory.class).createTransformer();
	}

	/** The class bytes after the mixins that target it, or the bytes as they were before boot. */
	public static byte[] transform(String name, byte[] bytes) {
		IMixinTransformer t = transformer;
		return t == null || OWN.stream().anyMatch(name::startsWith) ? bytes : t.transformClassBytes(name, name, bytes);
	}

	@Override public String getName() { return "Stand-in"; }
	@Override public boolean isValid() { return true; }
	@Override protected ILogger createLogger(String name) { return new LoggerAdapterJava(name); }
	@Override public IClassProvider getClassProvider() { return this; }
	@Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
	@Override public ITransformerProvider getTransformerProvider() { return null; }
	@Override public IClassTracker getClassTracker() { return null; }
	@Override public IMixinAuditTrail getAuditTrail() { return null; }
	@Override public Collection<String> getPlatformAgents() { return List.of("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault"); }
	@Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	@Override public InputStream getResourceAsStream(String name) { return loader.getResourceAsStream(name); }

	@Override public URL[] getClassPath() { return new URL[0]; }
	@Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
	@Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader); }
	@Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, MixinHost.class.getClassLoader()); }

	@Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
	@Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }
	/**
	 * runTransformers is ignored, and the bytes are read as stored. Fabric's Knot service, when it
	 * is set, hands out the bytes after the launcher's own transformations.
	 */
	@Override public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, readerFlags);
			return node;
		}
	}

	private record Key(String name) implements IPropertyKey {}
	@Override public IPropertyKey resolveKey(String name) { return new Key(name); }
	@SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(((Key) key).name()); }
	@Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(((Key) key).name(), value); }
	@SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(((Key) key).name(), fallback); }
	@Override public String getPropertyString(IPropertyKey key, String fallback) { Object v = getProperty(key); return v == null ? fallback : v.toString(); }
}
