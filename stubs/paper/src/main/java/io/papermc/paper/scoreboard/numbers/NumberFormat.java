// Stand-in for Paper's NumberFormat: how an objective's scores are written (blank: not at all).
package io.papermc.paper.scoreboard.numbers;

public enum NumberFormat {
	BLANK;

	public static NumberFormat blank() {
		return BLANK;
	}
}
