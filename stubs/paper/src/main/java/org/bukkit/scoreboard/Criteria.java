// Stand-in for Bukkit's Criteria: what drives an objective's scores (here only plugins: DUMMY).
package org.bukkit.scoreboard;

public enum Criteria {
	DUMMY
}
