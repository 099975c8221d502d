// Stand-in for Forge's FMLPaths: the folders inside the game folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	CONFIGDIR("config");

	private final String relative;
	private Path path;

	FMLPaths(String relative) {
		this.relative = relative;
	}

	public static void loadAbsolutePaths(Path gameDir) {
		for (FMLPaths p : values()) p.path = gameDir.toAbsolutePath().normalize().resolve(p.relative);
	}

	public Path get() {
		return path;
	}
}
