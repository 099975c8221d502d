// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client singleton with its window, input,
// screens, ticks, frames (drawn to a recording DrawContext), sounds, toasts, clipboard and the world it has joined.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.minecraft.standin.LoaderHooks;

public class class_310 implements Executor {
	private static class_310 instance;

	public class_437 field_1755;
	public class_638 field_1687;
	public class_746 field_1724;
	public final class_327 field_1772 = new class_327();
	public final class_309 field_1774 = new class_309(this);
	public final class_312 field_1729 = new class_312(this);
	public final class_315 field_1690;
	private final class_1041 window = new class_1041(1920, 1080, 2);
	private final class_1144 soundManager = new class_1144();
	private final class_374 toastManager = new class_374();
	private final class_340 debugHud = new class_340(this);
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	private final LoaderHooks hooks;
	private class_1132 server;
	private class_642 serverInfo;

	public class_310(LoaderHooks hooks, Path runDir) {
		this.hooks = hooks;
		this.field_1690 = new class_315(runDir);
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	/** Stand-in only: the loader's hooks. */
	public LoaderHooks hooks() {
		return hooks;
	}

	/** Closes the open screen (removed, then the loader hears of it) and opens the new one. */
	public void method_1507(class_437 screen) {
		class_437 old = field_1755;
		if (old != null) {
			old.method_25432();
			hooks.screenRemoved(old);
		}
		field_1755 = screen;
		if (screen != null) {
			class_304.method_1437();
			screen.method_25423(this, window.method_4486(), window.method_4502());
		}
	}

	public class_1041 method_22683() {
		return window;
	}

	/** Stand-in only: the window changes size. */
	public void resize(int width, int height, int scale) {
		window.resize(width, height, scale);
		if (field_1755 != null) field_1755.method_25410(this, window.method_4486(), window.method_4502());
	}

	public class_1144 method_1483() {
		return soundManager;
	}

	public class_374 method_1566() {
		return toastManager;
	}

	public class_340 method_53526() {
		return debugHud;
	}

	public boolean method_1530() {
		return false;
	}

	public class_1132 method_1576() {
		return server;
	}

	public class_642 method_1558() {
		return serverInfo;
	}

	public boolean method_1493() {
		return server != null && field_1755 != null && field_1755.method_25421();
	}

	@Override
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/** Stand-in only: enters a world, with its integrated server or its server entry. */
	public void joinWorld(class_638 world, class_746 player, class_1132 server, class_642 serverInfo) {
		this.field_1687 = world;
		this.field_1724 = player;
		this.server = server;
		this.serverInfo = serverInfo;
		method_1507(null);
		hooks.join(this);
	}

	/** Stand-in only: leaves the world; the loader hears of it first. */
	public void disconnect() {
		hooks.disconnect(this);
		method_1507(null);
		field_1687 = null;
		field_1724 = null;
		server = null;
		serverInfo = null;
	}

	/** One client tick: the screen, the inventory key, the world (unless paused), then the loader's tick end. */
	public void method_1574() {
		if (field_1755 != null) field_1755.method_25393();
		while (field_1755 == null && field_1724 != null && field_1690.field_1822.method_1436()) {
			method_1507(new class_490(field_1724));
		}
		if (field_1687 != null && !method_1493()) {
			field_1687.tick();
			field_1724.tick();
		}
		hooks.clientTickEnd(this);
	}

	/** Stand-in only: one frame: queued tasks run, then the HUD, the screen and the toasts are recorded. */
	public class_332 renderFrame() {
		while (!tasks.isEmpty()) tasks.poll().run();
		class_332 context = new class_332(this);
		if (field_1687 != null && field_1724 != null) {
			context.layer("hud");
			drawHud(context);
			hooks.renderHud(context, new class_9779());
			if (debugHud.method_53536()) debugHud.method_1846(context);
		}
		if (field_1755 != null) {
			context.layer("screen");
			field_1755.method_47413(context, (int) field_1729.guiX(), (int) field_1729.guiY(), 1.0F);
		}
		context.layer("toast");
		toastManager.method_1996(context);
		return context;
	}

	/** The hotbar and the status effect icons, as the game's HUD draws them. */
	private void drawHud(class_332 context) {
		int width = window.method_4486();
		int x = width / 2 - 91;
		int y = window.method_4502() - 22;
		context.record("hotbar " + x + "," + y + " 182x22 selected " + field_1724.method_31548().selectedSlot);
		for (int i = 0; i < 9; i++) context.method_51427(field_1724.method_31548().field_7547.get(i), x + 3 + i * 20, y + 3);
		if (field_1755 instanceof class_485<?> inventory && inventory.method_38934()) return;
		int good = 0;
		int bad = 0;
		for (class_1293 effect : field_1724.method_6026()) {
			if (!effect.method_5592()) continue;
			boolean beneficial = effect.method_5579().comp_349().method_5573();
			int at = beneficial ? ++good : ++bad;
			context.record("effect " + (width - 25 * at) + "," + (beneficial ? 1 : 27) + " " + effect.method_5579().comp_349());
		}
	}
}
