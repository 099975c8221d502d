// Stand-in for NeoForge's mod loader (FML) on the client: reads the neoforge.mods.toml manifests on the class path,
// boots Mixin with the configs they name, constructs each @Mod class for the client with its mod bus and container,
// posts the registration events on the mod buses, and turns the game's hooks into NeoForge's events; then starts the
// game and its console. The mod list's config button is the console word `config <mod id>`.
// Run folder: -Dstandin.runDir (default `run`); actions one a line on stdin.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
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
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.GuiLayerManager;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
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
		// NeoForge ships log4j-core for the bus's log4j-api; without it, its simple logger is named here.
		System.getProperties().putIfAbsent("log4j2.loggerContextFactory",
				"org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		ClassLoader classes = FMLLoader.class.getClassLoader();
		FMLPaths.loadAbsolutePaths(runDir);
		List<String> ids = new ArrayList<>(), configs = new ArrayList<>();
		List<URL> manifests = Collections.list(classes.getResources("META-INF/neoforge.mods.toml"));
		for (URL manifest : manifests) ModScan.read(manifest, ids, configs);
		ModList.of(ids);
		MixinHost.boot(classes, configs);

		Map<String, ModContainer> mods = new LinkedHashMap<>();
		for (URL manifest : manifests) {
			for (Class<?> type : ModScan.modClasses(manifest, classes, Mod.class)) {
				Mod mod = type.getAnnotation(Mod.class);
				if (!ids.contains(mod.value())) throw new IllegalStateException(type + " is in no manifest: " + mod.value());
				if (!Arrays.asList(mod.dist()).contains(Dist.CLIENT)) continue;
				ModContainer container = new ModContainer();
				// As FML does: the one public constructor, its parameters filled by type.
				Constructor<?> constructor = type.getConstructors()[0];
				List<Object> given = List.of(container.getEventBus(), container, Dist.CLIENT);
				Object[] args = Arrays.stream(constructor.getParameterTypes()).map(wanted -> given.stream()
						.filter(wanted::isInstance).findFirst()
						.orElseThrow(() -> new IllegalStateException(type + " asks for a " + wanted))).toArray();
				constructor.newInstance(args);
				mods.put(mod.value(), container);
			}
		}
		GuiLayerManager layers = new GuiLayerManager();
		for (ModContainer mod : mods.values()) mod.getEventBus().post(new RegisterGuiLayersEvent(layers));

		Game.addAction("config", (game, words) -> {
			ModContainer mod = mods.get(words.length == 0 ? "" : words[0]);
			IConfigScreenFactory factory = mod == null ? null : mod.getCustomExtension(IConfigScreenFactory.class).orElse(null);
			if (factory == null) throw new IllegalArgumentException("no config screen for " + String.join(" ", words));
			Minecraft mc = game.client();
			mc.method_1507(factory.createScreen(mod, mc.field_1755));
		});
		IEventBus bus = NeoForge.EVENT_BUS;
		return Game.start(new LoaderHooks() {
			@Override public List<String> modIds() { return ids; }
			@Override public void registerKeys(List<KeyMapping> allKeys) {
				for (ModContainer mod : mods.values()) mod.getEventBus().post(new RegisterKeyMappingsEvent(allKeys));
			}
			@Override public void clientTickEnd(Minecraft mc) { bus.post(new ClientTickEvent.Post()); }
			@Override public void screenInit(Minecraft mc, Screen screen, int w, int h) {
				bus.post(new ScreenEvent.Init.Post(screen));
			}
			@Override public void screenRemoved(Screen screen) { bus.post(new ScreenEvent.Closing(screen)); }
			@Override public boolean allowScreenKey(Minecraft mc, Screen screen, int key, int scanCode, int modifiers) {
				return !bus.post(new ScreenEvent.KeyPressed.Pre(screen, key, scanCode, modifiers)).isCanceled();
			}
			@Override public void useBlock(class_746 player, Level world, class_1268 hand, class_3965 hit) {
				bus.post(new PlayerInteractEvent.RightClickBlock(world, hit.method_17777()));
			}
			@Override public void join(Minecraft mc) { bus.post(new ClientPlayerNetworkEvent.LoggingIn()); }
			@Override public void disconnect(Minecraft mc) { bus.post(new ClientPlayerNetworkEvent.LoggingOut()); }
			@Override public void renderHud(GuiGraphics context, DeltaTracker delta) { layers.render(context, delta); }
		}, runDir, out);
	}
}
