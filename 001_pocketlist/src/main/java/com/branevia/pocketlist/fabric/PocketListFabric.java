/*
 * Connects the shared PocketList, ChestMemory and PocketHud code to Fabric's client events. It
 * installs Platform hooks backed by Fabric Loader and the item transfer API, initialises
 * PocketList and registers its three key bindings. It then forwards ticks, screen openings and
 * closings, in-screen key presses, block use, joins, disconnects and HUD rendering to those
 * classes' static handlers.
 */
package com.branevia.pocketlist.fabric;

import com.branevia.pocketlist.ChestMemory;
import com.branevia.pocketlist.Platform;
import com.branevia.pocketlist.PocketHud;
import com.branevia.pocketlist.PocketList;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public class PocketListFabric implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The hooks are set before PocketList.init, so they are in place when the shared code
        // starts.
        Platform.set(new Platform.Hooks() {
            @Override
            public Path configDir() {
                return FabricLoader.getInstance().getConfigDir();
            }

            @Override
            public boolean isModLoaded(String id) {
                return FabricLoader.getInstance().isModLoaded(id);
            }

            @Override
            public List<class_1799> blockItems(class_1937 level, class_2338 pos) {
                // A null side asks for storage without choosing a face; when the block has no item
                // storage the method returns null, not an empty list.
                Storage<ItemVariant> storage = ItemStorage.SIDED.find(level, pos, null);
                if (storage == null) {
                    return null;
                }
                List<class_1799> stacks = new ArrayList<>();
                // Blank or zero-amount views are skipped, so an empty container yields an empty
                // list.
                for (StorageView<ItemVariant> view : storage) {
                    if (!view.isResourceBlank() && view.getAmount() > 0) {
                        // The long amount is clamped to int range, so 3,000,000,000 becomes
                        // 2,147,483,647.
                        stacks.add(view.getResource().toStack((int) Math.min(view.getAmount(), Integer.MAX_VALUE)));
                    }
                }
                return stacks;
            }
        });
        PocketList.init();
        KeyBindingHelper.registerKeyBinding(PocketList.OPEN_KEY);
        KeyBindingHelper.registerKeyBinding(PocketList.PIN_KEY);
        KeyBindingHelper.registerKeyBinding(PocketList.HUD_KEY);

        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            PocketList.onTick(mc);
            ChestMemory.onTick(mc);
        });

        ScreenEvents.AFTER_INIT.register((mc, screen, w, h) -> {
            ChestMemory.onScreenInit(mc, screen);
            // The removal listener is tied to this screen instance, so ChestMemory is told when
            // each screen it saw initialised goes away.
            ScreenEvents.remove(screen).register(ChestMemory::onScreenRemoved);
            // Key presses handled by PocketList are not passed on to the screen
            ScreenKeyboardEvents.allowKeyPress(screen).register((s, key, scanCode, modifiers) ->
                !PocketList.onScreenKey(mc, s, key, scanCode, modifiers));
        });

        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            // ChestMemory only records the clicked position, and the same fixed result is returned
            // for every use.
            ChestMemory.onUseBlock(level, hit.method_17777());
            return class_1269.field_5811;
        });

        // PocketList hears of a join before ChestMemory does, while a disconnect reaches
        // ChestMemory alone.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, mc) -> {
            PocketList.onJoin(mc);
            ChestMemory.onJoin(mc);
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, mc) -> ChestMemory.onDisconnect());

        HudRenderCallback.EVENT.register(PocketHud::render);
    }
}
