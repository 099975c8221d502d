// Stand-in for Paper's Commands registrar: puts a plugin's commands, their aliases and their
// "plugin:label" forms into the server's command table.
package io.papermc.paper.command.brigadier;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.jspecify.annotations.Nullable;

public record Commands(Map<String, BasicCommand> table, String namespace) {

	/** Labels already taken keep their command. */
	public void register(String label, @Nullable String description, Collection<String> aliases, BasicCommand command) {
		for (String l : Stream.concat(Stream.of(label), aliases.stream()).toList()) {
			for (String name : List.of(l, namespace + ":" + l)) table.putIfAbsent(name, command);
		}
	}
}
