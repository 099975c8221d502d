// Stand-in for Bukkit's Score: one entry's score in an objective, and the name shown for it.
package org.bukkit.scoreboard;

import net.kyori.adventure.text.Component;

import org.jspecify.annotations.Nullable;

public final class Score {
	private final String entry;
	private @Nullable Integer score;
	private @Nullable Component customName;

	Score(String entry) {
		this.entry = entry;
	}

	public String getEntry() {
		return entry;
	}

	public boolean isScoreSet() {
		return score != null;
	}

	public int getScore() {
		return score == null ? 0 : score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public @Nullable Component customName() {
		return customName;
	}

	public void customName(@Nullable Component name) {
		customName = name;
	}
}
