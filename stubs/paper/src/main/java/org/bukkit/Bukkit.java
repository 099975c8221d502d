// Stand-in for Bukkit's static entry point: hands each call to the running stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.jspecify.annotations.Nullable;

import standin.paper.Server;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static void setServer(Server running) {
		server = running;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.scoreboards;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.onlinePlayers();
	}

	public static @Nullable Player getPlayer(UUID id) {
		for (Player p : server.onlinePlayers()) if (p.getUniqueId().equals(id)) return p;
		return null;
	}

	public static List<World> getWorlds() {
		// There is a single world here, while Bukkit lists every loaded world.
		return List.of(server.world);
	}

	public static List<Recipe> getRecipesFor(ItemStack result) {
		return server.recipes.stream().filter(r -> r.getResult().getType() == result.getType()).toList();
	}

	/** Only the "items" registry has tags here. */
	@SuppressWarnings("unchecked")
	public static <T> @Nullable Tag<T> getTag(String registry, NamespacedKey key, Class<T> type) {
		List<Material> items = server.tags.get(key.toString());
		return registry.equals("items") && type == Material.class && items != null
				? (Tag<T>) new Tag<>(new java.util.LinkedHashSet<>(items)) : null;
	}

	public static BlockData createBlockData(String data) {
		return BlockData.parse(data);
	}
}
