// Stand-in for Paper's CommandSourceStack: who sent a command and as whom it runs.
package io.papermc.paper.command.brigadier;

import org.bukkit.command.CommandSender;
import org.jspecify.annotations.Nullable;

public record CommandSourceStack(CommandSender getSender, @Nullable CommandSender getExecutor) {
}
