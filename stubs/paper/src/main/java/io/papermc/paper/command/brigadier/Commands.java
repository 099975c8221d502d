// Stand-in for Paper's Commands registrar: puts a plugin's commands, their aliases and their
// "plugin:label" forms into the server's command table.
package io.papermc.paper.command.brigadier;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.jspecify.annotations.Nullable;

public record Commands(Map<String, BasicCommand> table, String namespace) {

	/** The labels that were free and now run the command. */
	public Set<String> register(String label, @Nullable String description, Collection<String> aliases, BasicCommand command) {
		Set<String> added = new LinkedHashSet<>();
		for (String l : Stream.concat(Stream.of(label), aliases.stream()).toList()) {
			for (String name : List.of(l, namespace + ":" + l)) if (table.putIfAbsent(name, command) == null) added.add(name);
		}
		return added;
	}
}
