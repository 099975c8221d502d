package com.branevia.pocketlist.paper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Barrel;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Container;
import org.bukkit.block.Dispenser;
import org.bukkit.block.DoubleChest;
import org.bukkit.block.Dropper;
import org.bukkit.block.Hopper;
import org.bukkit.block.Shelf;
import org.bukkit.block.ShulkerBox;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.jspecify.annotations.Nullable;

/**
 * Remembers the containers a player opens, and counts their contents too.
 *
 * <p>Only containers the player actually opened are ever looked into, and they are remembered per
 * player.
 *
 * <p>Double chests are recorded under their left half, so goods stored in both halves are counted
 * exactly once. Containers that have gone missing are forgotten rather than kept counting.
 *
 * <p>Only active when chest memory is switched on in the settings.
 */
final class ChestMemory implements Listener {

    private final PlayerData data;
    private final Settings settings;
    private final Counter counter;

    ChestMemory(PlayerData data, Settings settings, Counter counter) {
        this.data = data;
        this.settings = settings;
        this.counter = counter;
    }

    /** Closing any container remembers it. This is where most places get learned. */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onClose(InventoryCloseEvent event) {
        // MONITOR runs after other listeners have had their say. Only players have memory.
        if (!settings.chestMemory() || !(event.getPlayer() instanceof Player player)) return;
        Remembered.Place place = placeOf(event.getInventory());
        if (place == null) return;
        // The memory is saved on every close that finds a place worth remembering.
        data.memory(player).add(place);
        data.saveMemory(player);
    }

    /** Shelves are used without opening anything, so a right click remembers them. */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onUse(PlayerInteractEvent event) {
        Block block = event.getClickedBlock();
        if (!settings.chestMemory() || event.getAction() != Action.RIGHT_CLICK_BLOCK
                || block == null
                || !(block.getState(false) instanceof Shelf)) return;
        data.memory(event.getPlayer()).add(place(block));
        data.saveMemory(event.getPlayer());
        // Using a shelf opens no inventory, so no inventory event triggers a recount; this asks
        // for one.
        counter.mark(event.getPlayer());
    }

    /** Where an inventory lives, if it is one worth remembering. */
    static Remembered.@Nullable Place placeOf(Inventory inventory) {
        InventoryHolder holder = inventory.getHolder(false);
        // A double chest's holder is recorded under its left half.
        if (holder instanceof DoubleChest dc
                && dc.getLeftSide(false) instanceof Chest left) {
            return place(left.getBlock());
        }
        if (holder instanceof Chest || holder instanceof Barrel
                || holder instanceof ShulkerBox
                || holder instanceof Hopper
                || holder instanceof Dispenser
                || holder instanceof Dropper) {
            // A Chest holder may still be one half of a double chest, so it goes through canonical
            // as well.
            return canonical(((BlockState) holder).getBlock());
        }
        // Any other holder, or none, is not remembered.
        return null;
    }

    static Remembered.Place place(Block block) {
        return new Remembered.Place(block.getWorld().getUID(), block.getX(), block.getY(),
                block.getZ());
    }

    /** The block as remembered: the left half of a double chest, for any of its halves. */
    static Remembered.Place canonical(Block block) {
        if (block.getState(false) instanceof Chest chest
                && chest.getInventory() instanceof DoubleChestInventory dci
                && dci.getLeftSide().getHolder(false) instanceof Chest left) {
            return place(left.getBlock());
        }
        return place(block);
    }

    /** Adds what lies in the remembered containers near the player to the counts. */
    void addNearby(Player player, Map<String, Integer> counts) {
        if (!settings.chestMemory()) return;
        Remembered memory = data.memory(player);
        if (memory.isEmpty()) return;
        // Skip the container that is open right now; its contents are already counted.
        Remembered.Place open = placeOf(player.getOpenInventory().getTopInventory());
        if (addNearby(memory, player.getLocation(), settings.chestRadius(), open, counts)) {
            data.saveMemory(player);
        }
    }

    /**
     * Counts every remembered container within {@code radius} of {@code here} into
     * {@code counts}, except the {@code skip}ped one. Containers in unloaded chunks are left out;
     * loaded ones that have gone missing are forgotten. Returns whether the memory changed.
     */
    static boolean addNearby(Remembered memory, Location here, int radius,
                             Remembered.@Nullable Place skip, Map<String, Integer> counts) {
        World world = here.getWorld();
        // Squared distances are compared, so no square root is needed. A radius of 8 gives a reach
        // of 64.
        double reach = (double) radius * radius;
        boolean changed = false;
        // A double chest may be remembered under either half. Count it once.
        Set<Remembered.Place> counted = new HashSet<>();
        for (Remembered.Place place : memory.all()) {
            // Places in other worlds are neither counted nor forgotten.
            if (!place.world().equals(world.getUID())) continue;
            // Distance is measured to the block's centre.
            if (here.distanceSquared(new Location(world, place.x() + 0.5, place.y() + 0.5,
                    place.z() + 0.5)) > reach) continue;
            // The chunk is checked before getBlockAt, so counting never loads a chunk. A block's
            // chunk coordinate is its coordinate >> 4.
            if (!world.isChunkLoaded(place.x() >> 4, place.z() >> 4)) continue;
            Block block = world.getBlockAt(place.x(), place.y(), place.z());
            // Shelves are found here too, although placeOf never returns one. They are learned
            // only by right click.
            Inventory inventory = inventoryAt(block);
            if (inventory == null) {
                // Gone. Forget it rather than counting from a container that is not there.
                memory.remove(place);
                changed = true;
                continue;
            }
            // Move a remembered double chest onto its canonical half, so the memory and the skip
            // both speak of the same chest however it was first reached.
            Remembered.Place canonical = block.getState(false) instanceof Chest ? canonical(block)
                    : place;
            if (!canonical.equals(place)) {
                memory.remove(place);
                memory.add(canonical);
                changed = true;
            }
            // counted.add returns false for a chest already counted, so both halves yield one
            // count.
            if (canonical.equals(skip) || !counted.add(canonical)) continue;
            for (ItemStack stack : inventory.getContents()) {
                // Depth 0 means boxes and bundles inside the container are opened as well.
                Counter.add(counts, stack, 0);
            }
        }
        return changed;
    }

    private static @Nullable Inventory inventoryAt(Block block) {
        BlockState state = block.getState(false);
        if (state instanceof Shelf shelf) {
            return shelf.getInventory();
        }
        if (state instanceof Chest || state instanceof Barrel
                || state instanceof ShulkerBox
                || state instanceof Hopper
                || state instanceof Dispenser
                || state instanceof Dropper) {
            return ((Container) state).getInventory();
        }
        return null;
    }
}
