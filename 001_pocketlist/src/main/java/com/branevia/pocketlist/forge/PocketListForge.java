/*
 * Entry point for the pocket_list mod; its constructor runs the client setup only on the client
 * distribution.
 */
package com.branevia.pocketlist.forge;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

@Mod("pocket_list")
public class PocketListForge {

    public PocketListForge() {
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> PocketListForgeClient::init);
    }
}
