/*
 * Wires the plugin together when it is enabled: the config becomes Settings, which feed
 * PlayerData, and a Counter listener gets that data and the Sidebar. ChestMemory is only created
 * and handed to the counter when the chestMemory setting is on. On disable, each online player's
 * board is hidden and their data dropped.
 */
package com.branevia.pocketlist.paper;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class PocketListPlugin extends JavaPlugin {

    private PlayerData data;
    private Sidebar sidebar;

    @Override
    public void onEnable() {
        // Writes the bundled config only when no config file exists yet, so getConfig on the next
        // line always has a file to read.
        saveDefaultConfig();
        Settings settings = Settings.from(getConfig());

        data = new PlayerData(this, settings);
        sidebar = new Sidebar();
        Counter counter = new Counter(this, data, sidebar);
        Bukkit.getPluginManager().registerEvents(counter, this);

        if (settings.chestMemory()) {
            ChestMemory chests = new ChestMemory(data, settings, counter);
            Bukkit.getPluginManager().registerEvents(chests, this);
            counter.useChests(chests);
        }

        // Register /pocket, with /pocketlist as its alias.
        getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS,
                event -> event.registrar().register("pocket",
                        "The gathering list: /pocket help", List.of("pocketlist"),
                        new PocketCommand(data, counter, this, settings)));

        // Players already online at enable time are passed to the counter here.
        for (Player player : Bukkit.getOnlinePlayers()) {
            counter.mark(player);
        }
        getLogger().info("Pocket List: ready, /pocket for the list"
                + (settings.chestMemory() ? ", chest memory within " + settings.chestRadius() + " blocks"
                                          : ", chest memory off"));
    }

    @Override
    public void onDisable() {
        // Take each online player's board off their screen and let go of their data.
        for (Player player : Bukkit.getOnlinePlayers()) {
            // The fields stay null if onEnable stopped before setting them, hence the checks.
            if (sidebar != null) {
                sidebar.hide(player);
            }
            if (data != null) {
                data.forget(player);
            }
        }
    }
}
