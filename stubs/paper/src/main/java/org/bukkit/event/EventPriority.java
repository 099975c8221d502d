// Stand-in for Bukkit's EventPriority: NORMAL handlers run before MONITOR ones.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, MONITOR
}
