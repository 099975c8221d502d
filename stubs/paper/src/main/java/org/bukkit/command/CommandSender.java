// Stand-in for Bukkit's CommandSender: who runs a command; an adventure Audience.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

public interface CommandSender extends Audience {
	boolean hasPermission(String name);
}
