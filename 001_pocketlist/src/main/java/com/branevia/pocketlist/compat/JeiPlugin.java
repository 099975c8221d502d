/*
 * Receives JEI's runtime and keeps it in JeiViewer.runtime while it's available, then sets it back
 * to null when JEI withdraws it.
 */
package com.branevia.pocketlist.compat;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.class_2960;

/** Registered with JEI, which hands us its runtime while it's available. */
@mezz.jei.api.JeiPlugin
public class JeiPlugin implements IModPlugin {

    @Override
    public class_2960 getPluginUid() {
        // This plugin's identifier, pocket_list:jei.
        return class_2960.method_60655("pocket_list", "jei");
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime newRuntime) {
        JeiViewer.runtime = newRuntime;
    }

    @Override
    public void onRuntimeUnavailable() {
        JeiViewer.runtime = null;
    }
}
