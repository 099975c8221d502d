// Stand-in for Bukkit's Action: how a player used something.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
