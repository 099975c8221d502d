// Stand-in for Forge's DistExecutor: runs code only on the given physical side.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
	/** The stand-in host is only ever the physical client. */
	private static final Dist RUNNING = Dist.CLIENT;

	private DistExecutor() {}

	public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
		// The supplier is only called on that side, so the other side never loads the class it names.
		if (RUNNING == dist) toRun.get().run();
	}

	public interface SafeRunnable extends Runnable, java.io.Serializable {}
}
