// Stand-in for Forge's IGuiOverlay: one layer of the in-game HUD.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface IGuiOverlay {
	void render(ForgeGui gui, GuiGraphics graphics, DeltaTracker partialTick, int screenWidth, int screenHeight);
}
