// Stand-in for NeoForge's RegisterGuiLayersEvent: mods add layers to the in-game HUD.
package net.neoforged.neoforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.gui.GuiLayerManager;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
	private final GuiLayerManager layers;

	public RegisterGuiLayersEvent(GuiLayerManager layers) {
		this.layers = layers;
	}

	/** Drawn after every layer registered before it. */
	public void registerAboveAll(ResourceLocation id, GuiLayer layer) {
		layers.add(id, layer);
	}
}
