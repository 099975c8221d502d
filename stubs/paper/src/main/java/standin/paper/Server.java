// Stand-in for the Paper server (the host's part): the vanilla data, loading and enabling a plugin jar,
// its COMMANDS registrar, players joining and leaving, commands (and vanilla /give, /setblock, /tp, /reload), ticks.
package standin.paper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import io.papermc.paper.registry.set.RegistryKeySet;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.BlastingRecipe;
import org.bukkit.inventory.CampfireRecipe;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.SmithingTransformRecipe;
import org.bukkit.inventory.SmokingRecipe;
import org.bukkit.inventory.StonecuttingRecipe;
import org.bukkit.inventory.TransmuteRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.jspecify.annotations.Nullable;
import org.yaml.snakeyaml.Yaml;

public final class Server {
	private static final Logger LOG = Logger.getLogger("Server");

	public final World world = new World("world");
	public final PluginManager pluginManager = new PluginManager();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final ScoreboardManager scoreboards = new ScoreboardManager();
	public final Map<String, List<Material>> tags = new HashMap<>();
	public final List<Recipe> recipes = new ArrayList<>();
	private final Path dir;
	private final Consumer<String> screen;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, BasicCommand> commands = new HashMap<>();
	private final Map<String, String> permissions = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Path> jars = new ArrayList<>();
	private long ticks;

	/** Files live under {@code dir}; what the players see goes to {@code screen}. */
	public Server(Path dir, Consumer<String> screen) throws Exception {
		this.dir = dir;
		this.screen = screen;
		JsonObject raw = read("vanilla/tags.json");
		for (String tag : raw.keySet()) tags.put(tag, resolve(raw, tag));
		for (JsonElement r : read("vanilla/recipes.json").asMap().values()) {
			Recipe recipe = recipe(r.getAsJsonObject());
			if (recipe != null) recipes.add(recipe);
		}
		Bukkit.setServer(this);
	}

	private static JsonObject read(String resource) throws Exception {
		try (InputStream in = Objects.requireNonNull(Server.class.getClassLoader().getResourceAsStream(resource), resource)) {
			return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
		}
	}

	/** A tag's items, with the tags it names ("#...") resolved in place. */
	private static List<Material> resolve(JsonObject raw, String tag) {
		Set<Material> out = new LinkedHashSet<>();
		for (JsonElement e : raw.getAsJsonArray(tag)) {
			out.addAll(e.getAsString().startsWith("#") ? resolve(raw, e.getAsString().substring(1)) : List.of(item(e.getAsString())));
		}
		return List.copyOf(out);
	}

	private static Material item(String id) {
		return Objects.requireNonNull(Material.matchMaterial(id), () -> "The vanilla data names an unknown item: " + id);
	}

	private @Nullable Recipe recipe(JsonObject r) {
		JsonObject res = r.getAsJsonObject("result");
		ItemStack result = new ItemStack(item(res.get("id").getAsString()), res.has("count") ? res.get("count").getAsInt() : 1);
		RecipeChoice in = r.has("ingredient") ? choice(r.get("ingredient")) : null;
		return switch (r.get("type").getAsString()) {
			case "minecraft:crafting_shaped" -> {
				Map<Character, RecipeChoice> key = new HashMap<>();
				r.getAsJsonObject("key").asMap().forEach((symbol, v) -> key.put(symbol.charAt(0), choice(v)));
				yield new ShapedRecipe(result, r.getAsJsonArray("pattern").asList().stream()
						.map(JsonElement::getAsString).toArray(String[]::new), key);
			}
			case "minecraft:crafting_shapeless" -> new ShapelessRecipe(result,
					r.getAsJsonArray("ingredients").asList().stream().map(this::choice).toList());
			case "minecraft:crafting_transmute" -> new TransmuteRecipe(result, choice(r.get("input")), choice(r.get("material")));
			case "minecraft:smelting" -> new FurnaceRecipe(result, in);
			case "minecraft:blasting" -> new BlastingRecipe(result, in);
			case "minecraft:smoking" -> new SmokingRecipe(result, in);
			case "minecraft:campfire_cooking" -> new CampfireRecipe(result, in);
			case "minecraft:stonecutting" -> new StonecuttingRecipe(result, in);
			case "minecraft:smithing_transform" -> new SmithingTransformRecipe(result, choice(r.get("template")),
					choice(r.get("base")), choice(r.get("addition")));
			default -> null;
		};
	}

	/** "#minecraft:planks" is the tag's item types; an item id or a list, those items. */
	private RecipeChoice choice(JsonElement e) {
		if (e.isJsonPrimitive() && e.getAsString().startsWith("#")) {
			List<Material> in = Objects.requireNonNull(tags.get(e.getAsString().substring(1)), e.getAsString());
			return new RecipeChoice.ItemTypeChoice(new RegistryKeySet<>(in.stream().map(Material::getKey).toList()));
		}
		List<JsonElement> ids = e.isJsonArray() ? e.getAsJsonArray().asList() : List.of(e);
		return new RecipeChoice.MaterialChoice(ids.stream().map(i -> item(i.getAsString())).toList());
	}

	/** Loads a plugin jar (or classes folder) as Paper does: descriptor, main class, onEnable, commands. */
	public void load(Path jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, Server.class.getClassLoader());
		URL descriptor = Objects.requireNonNullElse(loader.findResource("paper-plugin.yml"), loader.findResource("plugin.yml"));
		Map<?, ?> yml;
		try (InputStream in = Objects.requireNonNull(descriptor, () -> jar + " has no plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		String name = String.valueOf(yml.get("name"));
		if (yml.get("permissions") instanceof Map<?, ?> declared) {
			// Only each permission's default is read here; Bukkit also reads its description and
			// children, which are ignored.
			declared.forEach((perm, how) -> permissions.put(String.valueOf(perm),
					how instanceof Map<?, ?> m && m.get("default") != null ? String.valueOf(m.get("default")) : "op"));
		}
		JavaPlugin plugin = loader.loadClass(String.valueOf(yml.get("main"))).asSubclass(JavaPlugin.class)
				.getConstructor().newInstance();
		plugin.init(name, dir.resolve("plugins").resolve(name), loader);
		LOG.info("Enabling " + name + " v" + yml.get("version"));
		try {
			plugin.onEnable();
		} catch (RuntimeException | LinkageError e) {
			LOG.log(Level.SEVERE, "Error occurred while enabling " + name, e);
			plugin.onDisable();
			return;
		}
		plugin.getLifecycleManager().fire(LifecycleEvents.COMMANDS,
				new ReloadableRegistrarEvent<>(new Commands(commands, name.toLowerCase(Locale.ROOT))));
		plugins.add(plugin);
		jars.add(jar);
	}

	/** A player joins: at spawn the first time, else as they left. */
	public Player join(String name, boolean op) {
		Player p = players.computeIfAbsent(name, n -> new Player(this, n, op, world.getSpawnLocation()));
		p.setOnline(true, scoreboards.getMainScoreboard());
		// The join line is fixed and shown before the event, so no listener can change it as Paper
		// allows through PlayerJoinEvent's join message.
		screen(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public void quit(Player p) {
		p.closeInventory();
		pluginManager.callEvent(new PlayerQuitEvent(p));
		p.setOnline(false, scoreboards.getMainScoreboard());
		// Likewise the leave line is fixed, where Paper takes it from PlayerQuitEvent's quit
		// message.
		screen(p.getName() + " left the game");
	}

	/** Scheduled tasks, the world, then each player's sidebar if it changed. */
	public void tick() {
		scheduler.tick();
		world.tick(++ticks);
		onlinePlayers().forEach(Player::refreshSidebar);
	}

	/** Stops the server: plugins are disabled while their players are still on. */
	public void stop() {
		for (JavaPlugin plugin : plugins.reversed()) {
			LOG.info("Disabling " + plugin.getName());
			plugin.onDisable();
			scheduler.cancelTasks(plugin);
			pluginManager.unregister(plugin);
		}
		plugins.clear();
		commands.clear();
		// Players stay online with no PlayerQuitEvent; a real server kicks them on shutdown,
		// firing their quit events.
		onlinePlayers().forEach(Player::refreshSidebar);
	}

	/** What a player types in chat: a command after "/", else a chat line. */
	public void chat(Player p, String line) {
		// Plain chat fires no chat event here, unlike Paper, where listeners can change or cancel
		// a message.
		if (!line.startsWith("/")) {
			screen("<" + p.getName() + "> " + line);
			return;
		}
		String[] words = line.substring(1).strip().split("\\s+");
		String label = words[0].toLowerCase(Locale.ROOT);
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		BasicCommand command = allowed(p, label);
		try {
			if (command != null) command.execute(new CommandSourceStack(p, p), args);
			else if (!p.isOp() || !vanilla(p, label, args)) screen("Unknown or incomplete command: /" + label);
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			screen("Incorrect argument for command: " + line);
		} catch (RuntimeException e) {
			LOG.log(Level.SEVERE, "Command exception: " + line, e);
			screen("An internal error occurred while attempting to perform this command");
		}
	}

	/** The vanilla commands used here; false for any other. "~" counts from where the player stands. */
	private boolean vanilla(Player p, String label, String[] a) {
		Location l = p.getLocation();
		switch (label) {
			case "give" -> {
				// The target is optional here, read only as @s or this player's name; vanilla
				// /give always needs one.
				int at = a.length > 1 && (a[0].equals("@s") || a[0].equalsIgnoreCase(p.getName())) ? 1 : 0;
				Material m = Material.matchMaterial(a[at]);
				int count = a.length > at + 1 ? Integer.parseInt(a[at + 1]) : 1;
				if (m == null || m.isAir() || count < 1) throw new IllegalArgumentException();
				p.getInventory().addItem(new ItemStack(m, count)).values().forEach(rest -> world.dropItem(l, rest));
				screen("Gave " + count + " [" + m.englishName() + "] to " + p.getName());
			}
			case "setblock" -> {
				int x = (int) Math.floor(coord(a[0], l.x())), y = (int) Math.floor(coord(a[1], l.y())), z = (int) Math.floor(coord(a[2], l.z()));
				// Any fifth word other than destroy acts as replace here; vanilla also has keep
				// and rejects unknown modes.
				world.setBlock(x, y, z, BlockData.parse(a[3]), a.length > 4 && a[4].equals("destroy"));
				screen("Changed the block at " + x + ", " + y + ", " + z);
			}
			case "reload" -> {
				List<Path> again = List.copyOf(jars);
				// Runs at once without the confirm word Paper's /reload asks for, and reloads the
				// same jar paths instead of rescanning the plugins folder.
				stop();
				jars.clear();
				for (Path jar : again) {
					try {
						load(jar);
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
				screen("Reload complete.");
			}
			case "tp" -> {
				p.teleport(new Location(world, coord(a[0], l.x()), coord(a[1], l.y()), coord(a[2], l.z())));
				screen("Teleported " + p.getName() + " to " + a[0] + ", " + a[1] + ", " + a[2]);
			}
			default -> {
				return false;
			}
		}
		return true;
	}

	private static double coord(String typed, double from) {
		// Only absolute and ~ relative coordinates are read; vanilla's ^ local coordinates fail to
		// parse here and report an incorrect argument.
		return typed.startsWith("~") ? from + (typed.length() > 1 ? Double.parseDouble(typed.substring(1)) : 0) : Double.parseDouble(typed);
	}

	/** What the player's client lists on tab after a half-typed command. */
	public Collection<String> complete(Player p, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ", -1);
		// A half-typed command name gets no suggestions here, since only a complete label is
		// looked up; a real client also completes command names.
		BasicCommand command = allowed(p, words[0].toLowerCase(Locale.ROOT));
		return command == null ? List.of() : command.suggest(new CommandSourceStack(p, p), Arrays.copyOfRange(words, 1, words.length));
	}

	private @Nullable BasicCommand allowed(Player p, String label) {
		BasicCommand command = commands.get(label);
		return command == null || command.permission() == null || p.hasPermission(command.permission()) ? command : null;
	}

	public String permissionDefault(String permission) {
		return permissions.getOrDefault(permission, "op");
	}

	public void screen(String line) {
		screen.accept(line);
	}

	public List<Player> onlinePlayers() {
		return players.values().stream().filter(Player::isOnline).toList();
	}
}
