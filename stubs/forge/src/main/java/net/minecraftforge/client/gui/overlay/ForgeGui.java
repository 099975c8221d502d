// Stand-in for Forge's ForgeGui: the in-game HUD, drawing the registered overlays in order.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

public class ForgeGui {
	private final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();

	public void add(String id, IGuiOverlay overlay) {
		if (overlays.putIfAbsent(id, overlay) != null) throw new IllegalStateException("overlay " + id + " twice");
	}

	/**
	 * Draws only the overlays registered here; Forge's ForgeGui also draws the vanilla HUD
	 * elements.
	 */
	public void render(GuiGraphics graphics, DeltaTracker delta) {
		for (IGuiOverlay overlay : overlays.values())
			overlay.render(this, graphics, delta, graphics.method_51421(), graphics.method_51443());
	}
}
