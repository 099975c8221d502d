// Stand-in for Forge's ConfigScreenHandler: the mod list's Config button opens the screen a mod gives.
package net.minecraftforge.client;

import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class ConfigScreenHandler {
	private ConfigScreenHandler() {}

	public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) {}
}
