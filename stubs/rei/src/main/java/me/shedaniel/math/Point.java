// Stand-in for REI's Point (its math library): a point on the screen.
package me.shedaniel.math;

public final class Point {
	public final int x;
	public final int y;

	public Point(double x, double y) {
		this.x = (int) x;
		this.y = (int) y;
	}
}
