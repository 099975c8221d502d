// Stand-in for Minecraft's Direction (intermediary class_2350).
package net.minecraft;

import java.util.Locale;

public enum class_2350 {
	/** DOWN */ field_11033(0, -1, 0),
	/** UP */ field_11036(0, 1, 0),
	/** NORTH */ field_11043(0, 0, -1),
	/** SOUTH */ field_11035(0, 0, 1),
	/** WEST */ field_11039(-1, 0, 0),
	/** EAST */ field_11034(1, 0, 0);

	public final int dx, dy, dz;

	class_2350(int dx, int dy, int dz) {
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
	}

	public boolean horizontal() {
		return dy == 0;
	}

	/** Turned a quarter clockwise seen from above (north to east); up and down stay. */
	public class_2350 rotateClockwise() {
		return horizontal() ? byOffset(-dz, dx) : this;
	}

	public class_2350 rotateCounterclockwise() {
		return horizontal() ? byOffset(dz, -dx) : this;
	}

	private static class_2350 byOffset(int dx, int dz) {
		for (class_2350 direction : values()) {
			if (direction.dx == dx && direction.dy == 0 && direction.dz == dz) {
				return direction;
			}
		}
		throw new IllegalStateException();
	}

	public String asString() {
		return new String[] {"down", "up", "north", "south", "west", "east"}[ordinal()];
	}

	/** By name ("north"), or null. */
	public static class_2350 byName(String name) {
		for (class_2350 direction : values()) {
			if (direction.asString().equals(name.toLowerCase(Locale.ROOT))) {
				return direction;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return asString();
	}
}
