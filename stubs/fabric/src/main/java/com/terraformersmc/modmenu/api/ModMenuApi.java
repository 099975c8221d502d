// Stand-in for Mod Menu's ModMenuApi: a mod's `modmenu` entry point.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
	ConfigScreenFactory<?> getModConfigScreenFactory();
}
