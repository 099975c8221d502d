// Stand-in for Bukkit's ScoreboardManager: the server's main scoreboard, and new ones for plugins.
package org.bukkit.scoreboard;

public final class ScoreboardManager {
	private final Scoreboard main = new Scoreboard();

	public Scoreboard getMainScoreboard() {
		return main;
	}

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
