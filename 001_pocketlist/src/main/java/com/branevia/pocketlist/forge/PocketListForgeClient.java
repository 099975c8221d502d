/*
 * Client-side wiring for the mod on Forge. It first installs a Platform.Hooks implementation that
 * supplies the config directory, a mod-loaded check and a way to read a block's inventory, and
 * only then calls PocketList.init. After that it routes loader and game events to PocketList,
 * ChestMemory and PocketHud, and registers the settings screen as the mod's config screen. The
 * handlers hold no state of their own; each one forwards its event and the client instance.
 */
package com.branevia.pocketlist.forge;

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
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.items.IItemHandler;

final class PocketListForgeClient {
    private PocketListForgeClient() {}

    /**
     * Called once from the mod constructor on the client only. A second call would add every
     * listener again, so each event would be handled twice.
     */
    static void init() {
        Platform.set(new Platform.Hooks() {
            @Override
            public Path configDir() {
                return FMLPaths.CONFIGDIR.get();
            }

            @Override
            public boolean isModLoaded(String id) {
                return ModList.get().isLoaded(id);
            }

            @Override
            public List<ItemStack> blockItems(Level level, BlockPos pos) {
                // Returns null rather than an empty list when there is no block entity or no
                // item-handler capability. Callers can therefore tell a block that has no
                // inventory from one whose slots are all empty.
                BlockEntity be = level.m_7702_(pos);
                if (be == null) return null;
                IItemHandler handler = be.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
                if (handler == null) return null;
                // Copies of every non-empty slot
                List<ItemStack> stacks = new ArrayList<>();
                // The list follows slot order and leaves out the stacks that m_41619_ rejects. For
                // example, a 27-slot handler with items in slots 0, 5 and 26 gives a list of three
                // copies in that order.
                for (int slot = 0; slot < handler.getSlots(); slot++) {
                    ItemStack stack = handler.getStackInSlot(slot);
                    if (!stack.m_41619_()) stacks.add(stack.m_41777_());
                }
                return stacks;
            }
        });
        PocketList.init();

        // Key mappings and overlays are registered through mod-bus events during loading; the
        // gameplay events below are posted on the main Forge bus instead.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(PocketListForgeClient::keys);
        modBus.addListener(PocketListForgeClient::overlays);

        MinecraftForge.EVENT_BUS.addListener(PocketListForgeClient::tick);
        MinecraftForge.EVENT_BUS.addListener(PocketListForgeClient::screenInit);
        MinecraftForge.EVENT_BUS.addListener(PocketListForgeClient::screenClosing);
        MinecraftForge.EVENT_BUS.addListener(PocketListForgeClient::screenKey);
        MinecraftForge.EVENT_BUS.addListener(PocketListForgeClient::useBlock);
        MinecraftForge.EVENT_BUS.addListener(PocketListForgeClient::loggingIn);
        MinecraftForge.EVENT_BUS.addListener(PocketListForgeClient::loggingOut);

        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new PocketListSettingsScreen(parent)));
    }

    private static void keys(RegisterKeyMappingsEvent event) {
        event.register(PocketList.OPEN_KEY);
        event.register(PocketList.PIN_KEY);
        event.register(PocketList.HUD_KEY);
    }

    private static void overlays(RegisterGuiOverlaysEvent event) {
        // The overlay is drawn above all others and keyed by the path of PocketHud.ID. The width
        // and height from the callback are not passed on.
        event.registerAboveAll(PocketHud.ID.m_135815_(), (gui, graphics, partialTick, width, height) -> PocketHud.render(graphics, partialTick));
    }

    private static void tick(TickEvent.ClientTickEvent event) {
        // Client tick events fire once in the START phase and once in the END phase. This filter
        // makes both modules run once per tick, PocketList first.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        PocketList.onTick(mc);
        ChestMemory.onTick(mc);
    }

    private static void screenInit(ScreenEvent.Init.Post event) {
        ChestMemory.onScreenInit(Minecraft.m_91087_(), event.getScreen());
    }

    private static void screenClosing(ScreenEvent.Closing event) {
        ChestMemory.onScreenRemoved(event.getScreen());
    }

    private static void screenKey(ScreenEvent.KeyPressed.Pre event) {
        // A true result cancels the Pre event, so the open screen never handles that key press
        // itself.
        if (PocketList.onScreenKey(Minecraft.m_91087_(), event.getScreen(), event.getKeyCode(), event.getScanCode(), event.getModifiers()))
            event.setCanceled(true);
    }

    private static void useBlock(PlayerInteractEvent.RightClickBlock event) {
        ChestMemory.onUseBlock(event.getLevel(), event.getPos());
    }

    private static void loggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        Minecraft mc = Minecraft.m_91087_();
        PocketList.onJoin(mc);
        ChestMemory.onJoin(mc);
    }

    private static void loggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Only ChestMemory is notified on logout; PocketList has no disconnect hook here.
        ChestMemory.onDisconnect();
    }
}
