// Stand-in for Bukkit's ItemMeta: the extra data an item stack carries (none for plain items).
package org.bukkit.inventory.meta;

public class ItemMeta {
}
