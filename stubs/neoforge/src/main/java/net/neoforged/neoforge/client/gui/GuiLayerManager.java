// Stand-in for NeoForge's GuiLayerManager: the HUD's layers, drawn in order.
package net.neoforged.neoforge.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class GuiLayerManager {
	private final Map<ResourceLocation, GuiLayer> layers = new LinkedHashMap<>();

	public void add(ResourceLocation id, GuiLayer layer) {
		if (layers.putIfAbsent(id, layer) != null) throw new IllegalStateException("layer " + id + " twice");
	}

	public void render(GuiGraphics graphics, DeltaTracker delta) {
		for (GuiLayer layer : layers.values()) layer.render(graphics, delta);
	}
}
