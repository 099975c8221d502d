// Stand-in for Mod Menu: the config button of a mod in its mod list, as the console word `modmenu <mod id>`,
// which opens the screen the mod's `modmenu` entry point makes, over the screen open now.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.class_310;
import net.minecraft.standin.Game;

public class ModMenu implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		Game.addAction("modmenu", (game, args) -> {
			String id = args.length == 0 ? "" : args[0];
			for (EntrypointContainer<ModMenuApi> api : FabricLoader.getInstance().getEntrypointContainers("modmenu", ModMenuApi.class)) {
				if (api.modId().equals(id)) {
					class_310 mc = game.client();
					mc.method_1507(api.entrypoint().getModConfigScreenFactory().create(mc.field_1755));
					return;
				}
			}
			throw new IllegalArgumentException("no config screen in Mod Menu for " + id);
		});
	}
}
