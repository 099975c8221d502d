// Stand-in for Bukkit's Objective: a titled set of scores on one scoreboard.
package org.bukkit.scoreboard;

import io.papermc.paper.scoreboard.numbers.NumberFormat;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.jspecify.annotations.Nullable;

public final class Objective {
	private final Scoreboard board;
	private final String name;
	private final Component displayName;
	private final Map<String, Score> scores = new LinkedHashMap<>();
	private @Nullable DisplaySlot slot;
	private @Nullable NumberFormat format;

	Objective(Scoreboard board, String name, Component displayName) {
		this.board = board;
		this.name = name;
		this.displayName = displayName;
	}

	public Component displayName() {
		return displayName;
	}

	public @Nullable DisplaySlot getDisplaySlot() {
		return slot;
	}

	/** One objective a slot: whatever showed there before leaves it. */
	public void setDisplaySlot(@Nullable DisplaySlot slot) {
		for (Objective o : board.objectives.values()) if (slot != null && o.slot == slot) o.slot = null;
		this.slot = slot;
	}

	public @Nullable NumberFormat numberFormat() {
		return format;
	}

	public void numberFormat(@Nullable NumberFormat format) {
		this.format = format;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, Score::new);
	}

	public Collection<Score> scores() {
		return scores.values();
	}

	/**
	 * Unlike Bukkit, which throws IllegalStateException on any use of an unregistered objective,
	 * this stub only drops it from the board's map.
	 */
	public void unregister() {
		board.objectives.remove(name);
	}
}
