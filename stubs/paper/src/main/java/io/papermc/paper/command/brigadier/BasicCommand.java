// Stand-in for Paper's BasicCommand: a command run with its words split at spaces.
package io.papermc.paper.command.brigadier;

import java.util.Collection;
import java.util.List;

import org.jspecify.annotations.Nullable;

public interface BasicCommand {
	void execute(CommandSourceStack source, String[] args);

	default Collection<String> suggest(CommandSourceStack source, String[] args) {
		return List.of();
	}

	default @Nullable String permission() {
		return null;
	}
}
