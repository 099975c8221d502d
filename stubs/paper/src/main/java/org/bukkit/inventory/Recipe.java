// Stand-in for Bukkit's Recipe: something the server knows how to make, and what it makes.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
