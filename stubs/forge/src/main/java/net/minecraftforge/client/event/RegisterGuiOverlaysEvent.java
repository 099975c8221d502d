// Stand-in for Forge's RegisterGuiOverlaysEvent: mods add HUD overlays to the in-game GUI.
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
	private final ForgeGui gui;

	public RegisterGuiOverlaysEvent(ForgeGui gui) {
		this.gui = gui;
	}

	/** Drawn after every overlay registered before it. */
	public void registerAboveAll(String id, IGuiOverlay overlay) {
		gui.add(id, overlay);
	}
}
