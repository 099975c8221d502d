/*
 * Turns the server's recipes for one item into FoundRecipe values. Each one has a station label, a
 * sort order, an ingredient map and an output amount. lookup asks Bukkit for every recipe of the
 * item, and read converts each one. read drops kinds it can't express, then FoundRecipe.tidy
 * shapes the list. Ingredients are keyed by the list of item ids one slot accepts, and items
 * flattens a RecipeChoice into that list. A slot that takes coal or charcoal is therefore one key,
 * not two.
 */
package com.branevia.pocketlist.paper;

import io.papermc.paper.registry.RegistryAccess;
import io.papermc.paper.registry.RegistryKey;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.BlastingRecipe;
import org.bukkit.inventory.CampfireRecipe;
import org.bukkit.inventory.CookingRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ItemType;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.SmithingTransformRecipe;
import org.bukkit.inventory.SmokingRecipe;
import org.bukkit.inventory.StonecuttingRecipe;
import org.bukkit.inventory.TransmuteRecipe;
import org.jspecify.annotations.Nullable;

/**
 * Every recipe the server knows, read from Bukkit, so whatever datapacks and versions are
 * present are covered.
 */
final class ServerRecipes {

    private ServerRecipes() {
    }

    /** Everything the server can make this item from, tidied by {@link FoundRecipe#tidy}. */
    static List<FoundRecipe> lookup(Material item) {
        List<FoundRecipe> found = new ArrayList<>();
        for (Recipe recipe : Bukkit.getRecipesFor(new ItemStack(item))) {
            FoundRecipe f = read(recipe);
            if (f != null) {
                found.add(f);
            }
        }
        return FoundRecipe.tidy(found);
    }

    /**
     * One recipe as its station and ingredients; null for other kinds of recipe, or for one
     * with no ingredients or no output.
     */
    static @Nullable FoundRecipe read(Recipe recipe) {
        ItemStack result = recipe.getResult();
        // The output amount of one craft, for example 4 for oak planks from a log; it is checked
        // later so a zero or negative result is dropped.
        int makes = result.getAmount();
        // Insertion order keeps ingredients in first-seen order. Because keys are whole choice
        // lists, slots that accept the same alternatives merge into one key.
        LinkedHashMap<List<String>, Integer> ingredients = new LinkedHashMap<>();
        String station;
        int order;

        switch (recipe) {
            case ShapedRecipe shaped -> {
                Map<Character, RecipeChoice> choices = shaped.getChoiceMap();
                // Every symbol in every row counts once. A chest shape "###", "# #", "###" gives
                // one plank-choice key with count 8. The space maps to no choice, so items(null)
                // returns empty and put adds nothing.
                for (String row : shaped.getShape()) {
                    for (char symbol : row.toCharArray()) {
                        put(ingredients, choices.get(symbol), 1);
                    }
                }
                station = "Crafting Table";
                order = FoundRecipe.CRAFTING;
            }
            case ShapelessRecipe shapeless -> {
                for (RecipeChoice choice : shapeless.getChoiceList()) {
                    put(ingredients, choice, 1);
                }
                station = "Crafting Table";
                order = FoundRecipe.CRAFTING;
            }
            case TransmuteRecipe transmute -> {
                put(ingredients, transmute.getInput(), 1);
                put(ingredients, transmute.getMaterial(), 1);
                station = "Crafting Table";
                order = FoundRecipe.CRAFTING;
            }
            case CookingRecipe<?> cooking -> {
                put(ingredients, cooking.getInputChoice(), 1);
                // The subtype picks the station name, and any other cooking recipe is labelled
                // Furnace. The order is FURNACE for all four kinds.
                station = cooking instanceof BlastingRecipe ? "Blast Furnace"
                        : cooking instanceof SmokingRecipe ? "Smoker"
                        : cooking instanceof CampfireRecipe ? "Campfire" : "Furnace";
                order = FoundRecipe.FURNACE;
            }
            case StonecuttingRecipe cut -> {
                put(ingredients, cut.getInputChoice(), 1);
                station = "Stonecutter";
                order = FoundRecipe.OTHER;
            }
            case SmithingTransformRecipe smith -> {
                put(ingredients, smith.getTemplate(), 1);
                put(ingredients, smith.getBase(), 1);
                put(ingredients, smith.getAddition(), 1);
                station = "Smithing Table";
                order = FoundRecipe.OTHER;
            }
            // Recipe kinds not listed above yield null before any ingredients are read.
            default -> {
                return null;
            }
        }

        // This also drops a recipe whose choices all resolved to no item ids, leaving the map
        // empty.
        if (ingredients.isEmpty() || makes <= 0) {
            return null;
        }
        return new FoundRecipe(station, order, ingredients, makes);
    }

    private static void put(LinkedHashMap<List<String>, Integer> ingredients,
            @Nullable RecipeChoice choice, int count) {
        List<String> items = items(choice);
        if (items.isEmpty()) {
            return;
        }
        // Merging sums the counts, so three slots with an identical choice list become one key
        // with count 3.
        ingredients.merge(items, count, Integer::sum);
    }

    /**
     * The item ids a choice accepts, namespaced, without repeats.
     */
    static List<String> items(@Nullable RecipeChoice choice) {
        List<String> keys = new ArrayList<>();
        switch (choice) {
            case null -> {
            }
            case RecipeChoice.MaterialChoice material -> {
                for (Material m : material.getChoices()) {
                    keys.add(m.getKey().toString());
                }
            }
            case RecipeChoice.ExactChoice exact -> {
                for (ItemStack s : exact.getChoices()) {
                    keys.add(s.getType().getKey().toString());
                }
            }
            case RecipeChoice.ItemTypeChoice itemTypes -> {
                // An item-type choice holds a registry key set, resolved here against the server's
                // item registry to get the concrete types.
                for (ItemType t : itemTypes.itemTypes().resolve(
                        RegistryAccess.registryAccess().getRegistry(RegistryKey.ITEM))) {
                    keys.add(t.getKey().toString());
                }
            }
            // If getItemStack throws, the exception is swallowed and the choice contributes no
            // ids. The recipe then has one ingredient fewer, or is dropped if none remain.
            default -> {
                // Any other kind of choice: take its representative stack.
                try {
                    ItemStack representative = choice.getItemStack();
                    if (representative != null && !representative.isEmpty()) {
                        keys.add(representative.getType().getKey().toString());
                    }
                } catch (RuntimeException ignored) {
                }
            }
        }
        // Repeats are removed while first-seen order is kept. An exact choice listing two stacks
        // of the same material therefore yields one id.
        return new ArrayList<>(new LinkedHashSet<>(keys));
    }
}
