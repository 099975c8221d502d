// Stand-in for Fabric Loader's client launcher (Knot): finds the mods, boots Mixin with their configs, runs their
// `client` entry points, turns the game's hooks into Fabric API's events, then starts the game and its console.
// Run folder: -Dstandin.runDir (default `run`); user actions come one a line on standard input.
package net.fabricmc.loader.impl.launch.knot;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1937;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.minecraft.standin.Game;
import net.minecraft.standin.LoaderHooks;
import standin.launch.MixinHost;
import standin.launch.TransformingLoader;

public final class KnotClient {
	private KnotClient() {}

	public static void main(String[] args) throws Throwable {
		if (TransformingLoader.relaunch(KnotClient.class, args)) return;
		Game game = start(Path.of(System.getProperty("standin.runDir", "run")), System.out);
		game.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Loads the mods on the class path and starts the game in runDir, printing to out; once a JVM, as the game does. */
	public static Game start(Path runDir, PrintStream out) {
		if (FabricLoader.getInstance() != null) throw new IllegalStateException("the game has started already");
		ClassLoader classes = KnotClient.class.getClassLoader();
		FabricLoader loader = FabricLoader.load(classes, runDir.resolve("config"));
		MixinHost.boot(classes, loader.mixinConfigs());
		for (ClientModInitializer mod : loader.getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
		return Game.start(new Hooks(loader), runDir, out);
	}

	/** The game's hooks, as Fabric API's events. */
	private record Hooks(FabricLoader loader) implements LoaderHooks {
		@Override
		public List<String> modIds() {
			return loader.modIds();
		}

		@Override
		public void registerKeys(List<class_304> allKeys) {
			allKeys.addAll(KeyBindingHelper.registered());
		}

		@Override
		public void clientTickEnd(class_310 mc) {
			ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
		}

		@Override
		public void screenInit(class_310 mc, class_437 screen, int width, int height) {
			ScreenEvents.forget(screen);
			ScreenEvents.AFTER_INIT.invoker().afterInit(mc, screen, width, height);
		}

		@Override
		public void screenRemoved(class_437 screen) {
			ScreenEvents.remove(screen).invoker().onRemove(screen);
		}

		@Override
		public boolean allowScreenKey(class_310 mc, class_437 screen, int key, int scanCode, int modifiers) {
			return ScreenKeyboardEvents.allowKeyPress(screen).invoker().allowKeyPress(screen, key, scanCode, modifiers);
		}

		@Override
		public void useBlock(class_746 player, class_1937 world, class_1268 hand, class_3965 hit) {
			UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
		}

		@Override
		public void join(class_310 mc) {
			ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, mc);
		}

		@Override
		public void disconnect(class_310 mc) {
			ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, mc);
		}

		@Override
		public void renderHud(class_332 context, class_9779 tickCounter) {
			HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
		}
	}
}
