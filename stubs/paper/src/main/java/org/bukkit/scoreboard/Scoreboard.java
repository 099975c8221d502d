// Stand-in for Bukkit's Scoreboard: objectives by name, each maybe shown in a display slot.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.jspecify.annotations.Nullable;

public final class Scoreboard {
	final Map<String, Objective> objectives = new LinkedHashMap<>();

	public @Nullable Objective getObjective(String name) {
		return objectives.get(name);
	}

	public @Nullable Objective getObjective(DisplaySlot slot) {
		for (Objective o : objectives.values()) if (o.getDisplaySlot() == slot) return o;
		return null;
	}

	/**
	 * The criteria argument is ignored here; Bukkit keeps it as the objective's tracked criteria.
	 */
	public Objective registerNewObjective(String name, Criteria criteria, Component displayName) {
		if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		Objective o = new Objective(this, name, displayName);
		objectives.put(name, o);
		return o;
	}
}
