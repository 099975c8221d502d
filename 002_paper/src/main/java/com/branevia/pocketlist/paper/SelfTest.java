package com.branevia.pocketlist.paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Hopper;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Checks against the real server that vanilla recipes are read with their real counts, that
 * the breakdown maths spends what's on hand first, that the paste format and its item names
 * read back right, and that chest memory counts what remembered chests hold.
 */
final class SelfTest {

    private SelfTest() {
    }

    static void run(CommandSender sender, Plugin plugin, Settings settings) {
        List<String> failures = new ArrayList<>();
        // This is an array so the lambdas and the delayed task can add to it. It is read only
        // after the delayed checks are done.
        int[] checks = {0};

        List<FoundRecipe> planks = ServerRecipes.lookup(Material.OAK_PLANKS);
        checks[0]++;
        // && binds tighter than ||, so the oak-log test fails only when the log is neither a key
        // on its own nor in any group.
        if (planks.isEmpty() || planks.get(0).makes() != 4
                || !planks.get(0).ingredients().containsKey(List.of("minecraft:oak_log"))
                        && !hasAny(planks.get(0), "minecraft:oak_log")) {
            failures.add("oak planks: expected a crafting recipe from oak logs making 4, got "
                    + describe(planks));
        }

        List<FoundRecipe> sticks = ServerRecipes.lookup(Material.STICK);
        checks[0]++;
        if (sticks.size() < 2) {
            failures.add("sticks: expected two recipes (planks, bamboo), got " + describe(sticks));
        }
        checks[0]++;
        // A tidied list puts the crafting recipes first.
        if (!sticks.isEmpty() && sticks.get(0).stationOrder() != FoundRecipe.CRAFTING) {
            failures.add("sticks: the crafting recipe should sort first, got " + describe(sticks));
        }

        List<FoundRecipe> iron = ServerRecipes.lookup(Material.IRON_INGOT);
        checks[0]++;
        boolean merged = false;
        for (FoundRecipe r : iron) {
            // A merged cooking recipe is recognised by "(or " in its station name.
            if (r.station().contains("(or ")) {
                merged = true;
            }
        }
        if (!merged) {
            failures.add("iron ingot: expected the furnace and blast furnace recipes merged into"
                    + " one, got " + describe(iron));
        }

        List<FoundRecipe> torch = ServerRecipes.lookup(Material.TORCH);
        checks[0]++;
        boolean orSimilar = false;
        for (FoundRecipe r : torch) {
            for (List<String> ing : r.ingredients().keySet()) {
                // A key with more than one item is an ingredient with alternatives.
                if (ing.size() > 1) {
                    orSimilar = true;
                }
            }
        }
        if (torch.isEmpty() || !orSimilar) {
            failures.add("torch: expected coal-or-charcoal as one ingredient with alternatives, got "
                    + describe(torch));
        }

        // A group of alternatives should lead with its plain member: oak planks for a chest,
        // coal for a torch.
        List<FoundRecipe> chest = ServerRecipes.lookup(Material.CHEST);
        checks[0]++;
        List<String> chestPlanks = null;
        for (FoundRecipe r : chest) {
            for (List<String> ing : r.ingredients().keySet()) {
                if (ing.contains("minecraft:oak_planks")) {
                    chestPlanks = ing;
                }
            }
        }
        List<String> torchCoal = null;
        for (FoundRecipe r : torch) {
            for (List<String> ing : r.ingredients().keySet()) {
                if (ing.contains("minecraft:charcoal")) {
                    torchCoal = ing;
                }
            }
        }
        if (chestPlanks == null || !chestPlanks.get(0).equals("minecraft:oak_planks")
                || torchCoal == null || !torchCoal.get(0).equals("minecraft:coal")) {
            failures.add("names: a chest's planks should read Oak Planks (or similar) and a"
                    + " torch's Coal (or similar), got " + chestPlanks + " and " + torchCoal);
        }

        // Breaking 64 sticks down with 10 in hand should leave 28 planks and no stick line.
        checks[0]++;
        if (!sticks.isEmpty()) {
            PocketListData list = new PocketListData("selftest");
            Entry e = list.topUp(List.of("minecraft:stick"), 64);
            e.have = 10;
            FoundRecipe r = sticks.get(0);
            // 54 sticks are still needed. At 4 per craft that is 14 crafts (13.5 rounded up), and
            // at 2 planks each that gives 28 planks.
            r.apply(list, e);
            Entry planksLine = null;
            for (Entry line : list.entries) {
                // The planks line may be a group of any plank or oak planks alone.
                if ((line.items.size() > 1 && line.items.contains("minecraft:oak_planks"))
                        || line.key().equals("minecraft:oak_planks")) {
                    planksLine = line;
                }
            }
            if (list.find("minecraft:stick") != null || planksLine == null
                    || planksLine.need != 28) {
                failures.add("breakdown maths: 64 sticks with 10 in hand should become 28 planks,"
                        + " got " + lines(list));
            }
        }

        checks[0]++;
        // Semicolons and commas both separate entries, and the expected result keeps the pasted
        // order.
        Paste.Result pasted = Paste.read(Paste.chatLines("64 oak planks; 3 torches, nonsense"),
                PocketCommand::itemsNamed);
        List<String> pastedKeys = new ArrayList<>();
        for (Entry line : pasted.entries()) {
            pastedKeys.add(line.need + " " + line.key());
        }
        if (!pastedKeys.equals(List.of("64 minecraft:oak_planks", "3 minecraft:torch"))
                || !pasted.unknown().equals(List.of("nonsense"))) {
            failures.add("paste: expected 64 oak planks and 3 torches with nonsense unknown, got "
                    + pastedKeys + " unknown " + pasted.unknown());
        }

        checks[0]++;
        List<String> planksTag = PocketCommand.itemsNamed("#minecraft:planks");
        // The check uses a floor rather than an exact count of plank types, and the first entry
        // must be oak.
        if (planksTag == null || planksTag.size() < 10
                || !planksTag.get(0).equals("minecraft:oak_planks")) {
            failures.add("paste: #minecraft:planks should be every plank with oak first, got "
                    + planksTag);
        }

        // Chest memory in the real world: two chests placed side by side join into a double
        // chest, its items count from nearby but not from far away, a hopper filling it shows
        // up without anyone opening it, and breaking it forgets it. Built at spawn near the top
        // of the world and taken down again.
        chests(plugin, settings, failures, checks, () -> {
            if (failures.isEmpty()) {
                PocketCommand.say(sender, "Pocket List selftest: passed (" + checks[0] + " checks)");
            } else {
                PocketCommand.fail(sender, "Pocket List selftest: failed: "
                        + String.join("; ", failures));
            }
        });
    }

    /** The chest half of the checks; runs done when finished, 60 ticks later. */
    private static void chests(Plugin plugin, Settings settings, List<String> failures,
            int[] checks, Runnable done) {
        World world = Bukkit.getWorlds().get(0);
        Location spawn = world.getSpawnLocation();
        int x = spawn.getBlockX();
        // The block is placed at most 4 below the build limit, so the hopper at y + 1 also fits.
        int y = Math.min(world.getMaxHeight() - 4, 310);
        int z = spawn.getBlockZ();

        // Force-load the chunks while testing, and release only the ones forced here.
        Set<int[]> forced = new HashSet<>();
        // The double chest covers x and x + 1, which can fall in two chunks. >> 4 gives the chunk
        // coordinate: block 31 is in chunk 1, 32 in chunk 2, and -1 in chunk -1.
        for (int cx : new int[] {x >> 4, (x + 1) >> 4}) {
            if (!world.isChunkForceLoaded(cx, z >> 4)) {
                world.setChunkForceLoaded(cx, z >> 4, true);
                forced.add(new int[] {cx, z >> 4});
            }
        }

        // false skips physics while the halves are placed; type=left and type=right make the pair.
        world.getBlockAt(x, y, z).setBlockData(
                Bukkit.createBlockData("minecraft:chest[facing=north,type=left]"), false);
        world.getBlockAt(x + 1, y, z).setBlockData(
                Bukkit.createBlockData("minecraft:chest[facing=north,type=right]"), false);
        Block left = world.getBlockAt(x, y, z);
        Block right = world.getBlockAt(x + 1, y, z);

        Remembered memory = new Remembered();
        memory.add(ChestMemory.place(left));
        memory.add(ChestMemory.place(right));

        // The left half's inventory should be the whole double chest.
        Inventory both = left.getState(false) instanceof Chest c
                ? c.getInventory() : null;
        checks[0]++;
        // On this early exit the placed chests are taken down, the forced chunks are still
        // released and done still runs, so the sender always gets a result.
        if (!(both instanceof DoubleChestInventory)) {
            failures.add("chest memory: the two chests didn't make a double chest");
            left.setType(Material.AIR, false);
            right.setType(Material.AIR, false);
            for (int[] chunk : forced) {
                world.setChunkForceLoaded(chunk[0], chunk[1], false);
            }
            done.run();
            return;
        }
        both.addItem(new ItemStack(Material.OAK_PLANKS, 20));

        // near is 3 blocks off, inside even the minimum radius of 8. far is 8 past chestRadius.
        int off = settings.chestRadius() + 8;
        Location near = new Location(world, x + 0.5, y, z + 3.5);
        Location far = new Location(world, x + 0.5, y, z + off + 0.5);
        checks[0]++;
        int nearCount = planks(memory, near, settings);
        if (nearCount != 20) {
            failures.add("chest memory: a remembered double chest with 20 oak planks should count"
                    + " 20 from 3 blocks, got " + nearCount);
        }
        checks[0]++;
        int farCount = planks(memory, far, settings);
        if (farCount != 0) {
            failures.add("chest memory: from " + off + " blocks away it should count 0, got "
                    + farCount);
        }

        // A hopper above feeds the chest; the count should see it without the chest being opened.
        world.getBlockAt(x, y + 1, z).setBlockData(
                Bukkit.createBlockData("minecraft:hopper[facing=down]"));
        if (world.getBlockAt(x, y + 1, z).getState(false) instanceof Hopper h) {
            h.getInventory().addItem(new ItemStack(Material.OAK_PLANKS, 5));
        }

        // Hoppers move one item every 8 ticks, so 5 planks need about 40 ticks; 60 leaves room.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            checks[0]++;
            int filled = planks(memory, near, settings);
            if (filled != 25) {
                failures.add("chest memory: a hopper putting 5 more planks in should make 25"
                        + " without opening it, got " + filled);
            }

            for (int[] p : new int[][] {{x, y + 1, z}, {x, y, z}, {x + 1, y, z}}) {
                world.getBlockAt(p[0], p[1], p[2]).setType(Material.AIR, false);
            }
            // Clear away the items the broken blocks dropped.
            for (Item dropped : world.getEntitiesByClass(Item.class)) {
                // 100 is 10 squared, so this clears drops within 10 blocks of the chest.
                if (dropped.getLocation().distanceSquared(near) < 100) {
                    dropped.remove();
                }
            }
            checks[0]++;
            int gone = planks(memory, near, settings);
            // Counting near the broken chests is expected to also empty the memory.
            if (gone != 0 || !memory.isEmpty()) {
                failures.add("chest memory: broken chests should count 0 and be forgotten, got "
                        + gone + " with " + memory.size() + " remembered");
            }

            for (int[] chunk : forced) {
                world.setChunkForceLoaded(chunk[0], chunk[1], false);
            }
            done.run();
        }, 60L);
    }

    /** Oak planks in remembered containers near a place, whether or not chest memory is on. */
    private static int planks(Remembered memory, Location here, Settings settings) {
        Map<String, Integer> counts = new HashMap<>();
        ChestMemory.addNearby(memory, here, settings.chestRadius(), null, counts);
        return counts.getOrDefault("minecraft:oak_planks", 0);
    }

    private static boolean hasAny(FoundRecipe r, String item) {
        for (List<String> ing : r.ingredients().keySet()) {
            if (ing.contains(item)) {
                return true;
            }
        }
        return false;
    }

    private static String describe(List<FoundRecipe> recipes) {
        List<String> out = new ArrayList<>();
        for (FoundRecipe r : recipes) {
            out.add(r.station() + ": " + r.describe());
        }
        return out.isEmpty() ? "nothing" : String.join(" / ", out);
    }

    private static String lines(PocketListData list) {
        List<String> out = new ArrayList<>();
        for (Entry e : list.entries) {
            out.add(e.need + " " + e.key());
        }
        return String.join(", ", out);
    }

    private static String keys(Map<List<String>, Integer> ingredients) {
        return ingredients.toString();
    }
}
