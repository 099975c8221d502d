/*
 * Client-only NeoForge bootstrap that gives the shared PocketList code its loader services (config
 * folder, mod presence, reading a block's inventory) through Platform.set, then calls
 * PocketList.init. Platform.set runs before init, so the hooks are in place by the time init runs.
 * Mod-bus listeners register key mappings and a HUD layer. Game-bus listeners forward ticks,
 * screen opening and closing, screen key presses, block right-clicks and login or logout to
 * PocketList and ChestMemory.
 */
package com.branevia.pocketlist.neoforge;

import com.branevia.pocketlist.ChestMemory;
import com.branevia.pocketlist.Platform;
import com.branevia.pocketlist.PocketHud;
import com.branevia.pocketlist.PocketList;
import com.branevia.pocketlist.PocketListSettingsScreen;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.items.IItemHandler;

// NeoForge entry point: wires the loader's Platform hooks, registers the
// keys/HUD/events, and exposes the settings Screen as the config screen.
@Mod(value = "pocket_list", dist = Dist.CLIENT)
public class PocketListNeoForge {

    /**
     * Receives the mod's own event bus and container from the loader; this is where all hooks and
     * listeners are set up.
     */
    public PocketListNeoForge(IEventBus modBus, ModContainer container) {
        Platform.set(new Platform.Hooks() {
            @Override
            public Path configDir() {
                return FMLPaths.CONFIGDIR.get();
            }

            @Override
            public boolean isModLoaded(String id) {
                return ModList.get().isLoaded(id);
            }

            // Copies the non-empty stacks of the block's item handler; null when it has none
            @Override
            public List<ItemStack> blockItems(Level level, BlockPos pos) {
                // The null context asks for the block's handler without naming a side; a block
                // with no item handler yields null, which is passed on as is.
                IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
                if (handler == null) return null;
                List<ItemStack> stacks = new ArrayList<>();
                // Empty slots are skipped and each kept stack is copied, so a chest with 27 slots,
                // three of them filled, gives a list of three copies.
                for (int i = 0; i < handler.getSlots(); i++) {
                    ItemStack s = handler.getStackInSlot(i);
                    if (!s.isEmpty()) stacks.add(s.copy());
                }
                return stacks;
            }
        });
        // Runs only after the hooks above are installed.
        PocketList.init();

        // Key and layer registration events fire on the mod bus; the runtime events below go on
        // the global NeoForge bus instead.
        modBus.addListener(PocketListNeoForge::keys);
        modBus.addListener(PocketListNeoForge::layers);
        NeoForge.EVENT_BUS.addListener(PocketListNeoForge::tick);
        NeoForge.EVENT_BUS.addListener(PocketListNeoForge::screenInit);
        NeoForge.EVENT_BUS.addListener(PocketListNeoForge::screenClosing);
        NeoForge.EVENT_BUS.addListener(PocketListNeoForge::screenKey);
        NeoForge.EVENT_BUS.addListener(PocketListNeoForge::useBlock);
        NeoForge.EVENT_BUS.addListener(PocketListNeoForge::loggingIn);
        NeoForge.EVENT_BUS.addListener(PocketListNeoForge::loggingOut);

        // Each time the settings are opened from the mod list, a new settings screen is built with
        // the calling screen as its parent.
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (mc, parent) -> new PocketListSettingsScreen(parent));
    }

    private static void keys(RegisterKeyMappingsEvent event) {
        event.register(PocketList.OPEN_KEY);
        event.register(PocketList.PIN_KEY);
        event.register(PocketList.HUD_KEY);
    }

    private static void layers(RegisterGuiLayersEvent event) {
        // Registered above all other layers, so the HUD draws after them and on top.
        event.registerAboveAll(PocketHud.ID, PocketHud::render);
    }

    private static void tick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Runs after each client tick, with PocketList updated before ChestMemory.
        PocketList.onTick(mc);
        ChestMemory.onTick(mc);
    }

    private static void screenInit(ScreenEvent.Init.Post event) {
        ChestMemory.onScreenInit(Minecraft.getInstance(), event.getScreen());
    }

    private static void screenClosing(ScreenEvent.Closing event) {
        // Pairs with screenInit so ChestMemory sees both when a screen opens and when it closes.
        ChestMemory.onScreenRemoved(event.getScreen());
    }

    // Cancel the keystroke when PocketList handles it
    private static void screenKey(ScreenEvent.KeyPressed.Pre event) {
        if (PocketList.onScreenKey(Minecraft.getInstance(), event.getScreen(),
                event.getKeyCode(), event.getScanCode(), event.getModifiers()))
            event.setCanceled(true);
    }

    // Remember which block was right-clicked
    private static void useBlock(PlayerInteractEvent.RightClickBlock event) {
        ChestMemory.onUseBlock(event.getLevel(), event.getPos());
    }

    private static void loggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        Minecraft mc = Minecraft.getInstance();
        // Login notifies both PocketList and ChestMemory; logout below notifies only ChestMemory.
        PocketList.onJoin(mc);
        ChestMemory.onJoin(mc);
    }

    private static void loggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ChestMemory.onDisconnect();
    }
}
