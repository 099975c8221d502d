package com.branevia.pocketlist.paper;

import io.papermc.paper.event.player.PlayerInventorySlotChangeEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.block.ShulkerBox;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.BundleMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/** What a player has on them, and when that changes, refreshing the counts and the sidebar. */
final class Counter implements Listener {

    /** How deep to count into boxes and bundles held inside one another. */
    static final int MAX_DEPTH = 2;

    private final Plugin plugin;
    private final PlayerData data;
    private final Sidebar sidebar;
    /**
     * Players waiting for a recount. This set and the flag below are only touched on the main
     * thread, by events and scheduled tasks.
     */
    private final Set<UUID> dirty = new HashSet<>();
    private boolean scheduled;

    /**
     * This stays null until useChests, and until then counts leave chests out.
     */
    private ChestMemory chests;

    /** How often, in ticks, players with remembered chests and a non-empty list are recounted. */
    static final long CHEST_RECHECK = 40L;

    Counter(Plugin plugin, PlayerData data, Sidebar sidebar) {
        this.plugin = plugin;
        this.data = data;
        this.sidebar = sidebar;
    }

    void useChests(ChestMemory chests) {
        this.chests = chests;
        // Walking up to a stash counts it; there is no event for that.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            for (Player p : Bukkit.getOnlinePlayers()) {
                // Only players with remembered places and something on the active list are
                // recounted.
                if (!data.memory(p).isEmpty() && !data.lists(p).active().entries.isEmpty()) {
                    mark(p);
                }
            }
        }, CHEST_RECHECK, CHEST_RECHECK);
    }

    /**
     * What a player has on them: their own inventory, the off hand, whatever is on the cursor,
     * and the contents of whatever interface is open. The open interface's own result slot is
     * skipped.
     */
    static Map<String, Integer> count(Player player) {
        Map<String, Integer> counts = new HashMap<>();
        // Storage contents leave out armour and the off hand, so the off hand is added on its own.
        for (ItemStack stack : player.getInventory().getStorageContents()) {
            add(counts, stack, 0);
        }
        add(counts, player.getInventory().getItemInOffHand(), 0);
        add(counts, player.getItemOnCursor(), 0);

        InventoryView view = player.getOpenInventory();
        InventoryType type = view.getType();
        if (type != InventoryType.CREATIVE && type != InventoryType.PLAYER) {
            Inventory top = view.getTopInventory();
            // The result slot shows what would be made, not something held, so it is not counted.
            Integer result = RESULT_SLOT.get(type);
            for (int slot = 0; slot < top.getSize(); slot++) {
                if (result != null && slot == result) continue;
                add(counts, top.getItem(slot), 0);
            }
        }
        return counts;
    }

    /** Where each view type keeps its result slot. */
    private static final Map<InventoryType, Integer> RESULT_SLOT = Map.ofEntries(
            Map.entry(InventoryType.WORKBENCH, 0), Map.entry(InventoryType.CRAFTING, 0),
            Map.entry(InventoryType.FURNACE, 2), Map.entry(InventoryType.BLAST_FURNACE, 2),
            Map.entry(InventoryType.SMOKER, 2), Map.entry(InventoryType.ANVIL, 2),
            Map.entry(InventoryType.SMITHING, 3), Map.entry(InventoryType.GRINDSTONE, 2),
            Map.entry(InventoryType.STONECUTTER, 1), Map.entry(InventoryType.LOOM, 3),
            Map.entry(InventoryType.CARTOGRAPHY, 2), Map.entry(InventoryType.MERCHANT, 2));

    /**
     * Adds {@code stack} to {@code counts}, counting inside any shulker box or bundle held in it,
     * to {@link #MAX_DEPTH} levels deep. A box is counted under its own item too.
     */
    static void add(Map<String, Integer> counts, ItemStack stack, int depth) {
        if (stack == null || stack.isEmpty()) return;
        // The item is counted under its namespaced key, before its contents. A box therefore
        // counts as itself and also as what it holds.
        counts.merge(stack.getType().getKey().toString(), stack.getAmount(), Integer::sum);
        // Depth 0 and 1 are opened and depth 2 is only counted. So a bundle inside a box in the
        // inventory is opened, but what that bundle holds is not.
        if (depth >= MAX_DEPTH || !stack.hasItemMeta()) return;
        ItemMeta meta = stack.getItemMeta();
        if (meta instanceof BlockStateMeta bsm
                && bsm.hasBlockState()
                && bsm.getBlockState() instanceof ShulkerBox box) {
            for (ItemStack inside : box.getInventory().getContents()) {
                add(counts, inside, depth + 1);
            }
        } else if (meta instanceof BundleMeta bundle) {
            for (ItemStack inside : bundle.getItems()) {
                add(counts, inside, depth + 1);
            }
        }
    }

    /** Applies the counts to the list's lines. */
    static boolean apply(PocketListData list, Map<String, Integer> counts) {
        return list.applyCounts(counts);
    }

    /** What a player has, nearby remembered chests included. */
    Map<String, Integer> countWithChests(Player player) {
        Map<String, Integer> counts = count(player);
        if (chests != null) chests.addNearby(player, counts);
        return counts;
    }

    /** Counts everything the player has and refreshes the sidebar to match. */
    void recount(Player player) {
        PocketListData list = data.lists(player).active();
        // The title and chime follow only when applyCounts returns true.
        if (list.applyCounts(countWithChests(player))) {
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.6f, 1.4f);
            player.showTitle(Title.title(
                    Component.text("All gathered!", NamedTextColor.GREEN),
                    Component.text("You have everything on " + list.name + ".",
                            NamedTextColor.WHITE)));
        }
        sidebar.show(player, list, data.hud(player), data.lines(player));
    }

    /**
     * Marks a player for a recount. Inventory events fire several times per action and arrive in
     * bursts; coalescing them into one task keeps the recounts down.
     */
    void mark(Player player) {
        dirty.add(player.getUniqueId());
        // At most one recount task is queued at a time; later marks just join the set.
        if (scheduled) return;
        scheduled = true;
        Bukkit.getScheduler().runTask(plugin, () -> {
            // The flag is cleared first, so marks made during these recounts queue a fresh task.
            scheduled = false;
            // The ids are copied and the set emptied before recounting, so marks made meanwhile
            // aren't lost with the clear.
            List<UUID> ids = List.copyOf(dirty);
            dirty.clear();
            for (UUID id : ids) {
                Player p = Bukkit.getPlayer(id);
                // Players who left before the task ran are skipped.
                if (p != null && p.isOnline()) recount(p);
            }
        });
    }

    // --- events ---------------------------------------------------------------------------

    // Catches slot changes that no click event reports, such as picked-up items.
    @EventHandler(priority = EventPriority.MONITOR)
    public void onSlotChange(PlayerInventorySlotChangeEvent event) {
        mark(event.getPlayer());
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onClick(InventoryClickEvent event) {
        // Cancelled clicks and drags are ignored, since they change nothing.
        if (event.getWhoClicked() instanceof Player p) mark(p);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDrag(InventoryDragEvent event) {
        if (event.getWhoClicked() instanceof Player p) mark(p);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onOpen(InventoryOpenEvent event) {
        if (event.getPlayer() instanceof Player p) mark(p);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onClose(InventoryCloseEvent event) {
        if (event.getPlayer() instanceof Player p) mark(p);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        mark(p);
        if (data.firstWelcome(p)) {
            p.sendMessage(Component.text(
                    "Type /pocket to start a list of things to gather.", NamedTextColor.GOLD));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // This drops any pending mark for a player who has left.
        dirty.remove(event.getPlayer().getUniqueId());
        sidebar.forget(event.getPlayer());
        data.forget(event.getPlayer());
    }
}
