// Stand-in for Bukkit's RecipeChoice: what one ingredient of a recipe accepts.
package org.bukkit.inventory;

import java.util.List;

import io.papermc.paper.registry.RegistryAccess;
import io.papermc.paper.registry.RegistryKey;
import io.papermc.paper.registry.set.RegistryKeySet;

import org.bukkit.Material;

public interface RecipeChoice {

	ItemStack getItemStack();

	record MaterialChoice(List<Material> getChoices) implements RecipeChoice {
		@Override
		public ItemStack getItemStack() {
			// An empty list fails only here, on first use; Bukkit's MaterialChoice rejects one
			// when built.
			return new ItemStack(getChoices.get(0));
		}
	}

	record ExactChoice(List<ItemStack> getChoices) implements RecipeChoice {
		@Override
		public ItemStack getItemStack() {
			return getChoices.get(0).clone();
		}
	}

	record ItemTypeChoice(RegistryKeySet<ItemType> itemTypes) implements RecipeChoice {
		@Override
		public ItemStack getItemStack() {
			ItemType first = itemTypes.resolve(RegistryAccess.registryAccess().getRegistry(RegistryKey.ITEM)).iterator().next();
			return new ItemStack(Material.matchMaterial(first.getKey().toString()));
		}
	}
}
