// Stand-in for Forge's mod loader (FML) on the client: reads the mods.toml manifests on the class path, boots Mixin
// with the configs they name, constructs each @Mod class, posts the registration events on the mod buses, and turns
// the game's hooks into Forge's events; then starts the game and its console. The mod list's Config button is the
// console word `config <mod id>`. Run folder: -Dstandin.runDir (default `run`); actions one a line on stdin.
package net.minecraftforge.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_3965;
import net.minecraft.class_746;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.standin.Game;
import net.minecraft.standin.LoaderHooks;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import standin.launch.MixinHost;
import standin.launch.ModScan;
import standin.launch.TransformingLoader;

public final class FMLLoader {
	private FMLLoader() {}

	public static void main(String[] args) throws Throwable {
		if (TransformingLoader.relaunch(FMLLoader.class, args)) return;
		Game game = start(Path.of(System.getProperty("standin.runDir", "run")), System.out);
		game.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Loads the mods on the class path and starts the game in runDir, printing to out; once a JVM, as the game does. */
	public static Game start(Path runDir, PrintStream out) throws IOException, ReflectiveOperationException {
		if (ModList.get() != null) throw new IllegalStateException("the game has started already");
		ClassLoader classes = FMLLoader.class.getClassLoader();
		FMLPaths.loadAbsolutePaths(runDir);
		List<String> ids = new ArrayList<>(), configs = new ArrayList<>();
		List<URL> manifests = Collections.list(classes.getResources("META-INF/mods.toml"));
		for (URL manifest : manifests) ModScan.read(manifest, ids, configs);
		ModList.of(ids);
		MixinHost.boot(classes, configs);

		Map<String, ModContainer> mods = new LinkedHashMap<>();
		for (URL manifest : manifests) {
			for (Class<?> type : ModScan.modClasses(manifest, classes, Mod.class)) {
				String id = type.getAnnotation(Mod.class).value();
				if (!ids.contains(id)) throw new IllegalStateException(type + " is in no manifest: " + id);
				ModContainer mod = new ModContainer();
				ModLoadingContext.get().setActiveContainer(mod);
				type.getConstructor().newInstance();
				ModLoadingContext.get().setActiveContainer(null);
				mods.put(id, mod);
			}
		}
		ForgeGui gui = new ForgeGui();
		for (ModContainer mod : mods.values()) mod.getEventBus().post(new RegisterGuiOverlaysEvent(gui));

		Game.addAction("config", (game, words) -> {
			ModContainer mod = mods.get(words.length == 0 ? "" : words[0]);
			ConfigScreenFactory factory = mod == null ? null : mod.getCustomExtension(ConfigScreenFactory.class).orElse(null);
			if (factory == null) throw new IllegalArgumentException("no config screen for " + String.join(" ", words));
			Minecraft mc = game.client();
			mc.method_1507(factory.screenFunction().apply(mc, mc.field_1755));
		});
		IEventBus bus = MinecraftForge.EVENT_BUS;
		return Game.start(new LoaderHooks() {
			@Override public List<String> modIds() { return ids; }
			@Override public void registerKeys(List<KeyMapping> allKeys) {
				for (ModContainer mod : mods.values()) mod.getEventBus().post(new RegisterKeyMappingsEvent(allKeys));
			}
			@Override public void clientTickEnd(Minecraft mc) {
				// Only Phase.END is posted, once per client tick. Forge posts this event twice a
				// tick, with Phase.START before the tick and Phase.END after it, so a handler that
				// waits for START never runs here.
				bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
			}
			@Override public void screenInit(Minecraft mc, Screen screen, int w, int h) {
				// Only Init.Post is posted. Forge also posts ScreenEvent.Init.Pre before the
				// screen's own init.
				bus.post(new ScreenEvent.Init.Post(screen));
			}
			@Override public void screenRemoved(Screen screen) { bus.post(new ScreenEvent.Closing(screen)); }
			@Override public boolean allowScreenKey(Minecraft mc, Screen screen, int key, int scanCode, int modifiers) {
				return !bus.post(new ScreenEvent.KeyPressed.Pre(screen, key, scanCode, modifiers));
			}
			@Override public void useBlock(class_746 player, Level world, class_1268 hand, class_3965 hit) {
				// The result of the post is dropped, so cancelling RightClickBlock does not stop
				// the block use here, as it does in Forge. The player and hand are not passed on
				// to the event.
				bus.post(new PlayerInteractEvent.RightClickBlock(world, hit.method_17777()));
			}
			@Override public void join(Minecraft mc) { bus.post(new ClientPlayerNetworkEvent.LoggingIn()); }
			@Override public void disconnect(Minecraft mc) { bus.post(new ClientPlayerNetworkEvent.LoggingOut()); }
			@Override public void renderHud(GuiGraphics context, DeltaTracker delta) { gui.render(context, delta); }
		}, runDir, out);
	}
}
