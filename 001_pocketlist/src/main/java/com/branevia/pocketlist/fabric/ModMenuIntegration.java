/*
 * Supplies Mod Menu with a factory that builds PocketListSettingsScreen from the parent screen Mod
 * Menu passes, as this mod's configuration screen.
 */
package com.branevia.pocketlist.fabric;

import com.branevia.pocketlist.PocketListSettingsScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return PocketListSettingsScreen::new;
    }
}
