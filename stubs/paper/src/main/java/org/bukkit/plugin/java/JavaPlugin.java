// Stand-in for Bukkit's JavaPlugin: a plugin's main class; the server sets it up from the plugin's
// descriptor, then enables it.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private final LifecycleEventManager<Plugin> lifecycle = new LifecycleEventManager<>();
	private String name;
	private Path dataFolder;
	private URLClassLoader jar;
	private Logger logger;
	private FileConfiguration config;

	/** Called by the server once, before onEnable. */
	public final void init(String name, Path dataFolder, URLClassLoader jar) {
		this.name = name;
		this.dataFolder = dataFolder;
		this.jar = jar;
		this.logger = Logger.getLogger(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public String getName() {
		return name;
	}

	public Logger getLogger() {
		return logger;
	}

	public LifecycleEventManager<Plugin> getLifecycleManager() {
		return lifecycle;
	}

	/** Copies the jar's config.yml into the plugin's folder unless one is there already. */
	public void saveDefaultConfig() {
		Path file = dataFolder.resolve("config.yml");
		URL bundled = jar.findResource("config.yml");
		if (Files.exists(file) || bundled == null) return;
		try (InputStream in = bundled.openStream()) {
			Files.createDirectories(dataFolder);
			Files.copy(in, file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) config = FileConfiguration.load(dataFolder.resolve("config.yml"));
		return config;
	}
}
