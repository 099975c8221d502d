// Stand-in for a mod loader's class transforming, as a -javaagent for tests: once Mixin is booted, every class
// the application class loader defines passes through it.
package standin.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

public final class Premain {
	static volatile boolean active;

	private Premain() {}

	public static void premain(String args, Instrumentation inst) {
		active = true;
		inst.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader != ClassLoader.getSystemClassLoader() || redefined != null || name == null) return null;
				try {
					byte[] out = MixinHost.transform(name.replace('/', '.'), bytes);
					return out == bytes ? null : out;
				} catch (Throwable e) {
					// The JVM drops a transformer's exceptions without a word; a failed mixin must be seen.
					e.printStackTrace();
					return null;
				}
			}
		});
	}
}
