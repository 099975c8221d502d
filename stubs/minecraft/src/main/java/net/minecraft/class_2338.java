// Stand-in for Minecraft's BlockPos (intermediary class_2338): a block position.
package net.minecraft;

public class class_2338 {
	private final int x, y, z;

	public class_2338(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The block position holding a point. */
	public static class_2338 ofFloored(double x, double y, double z) {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/** getX */
	public int method_10263() {
		return x;
	}

	/** getY */
	public int method_10264() {
		return y;
	}

	/** getZ */
	public int method_10260() {
		return z;
	}

	/** toImmutable: positions here never change, so the same position. */
	public class_2338 method_10062() {
		return this;
	}

	/** offset: the neighbour in a direction. */
	public class_2338 method_10093(class_2350 direction) {
		return new class_2338(x + direction.dx, y + direction.dy, z + direction.dz);
	}

	/** compareTo: by y, then z, then x. */
	public int method_10265(class_2338 other) {
		if (y != other.y) {
			return y - other.y;
		}
		return z != other.z ? z - other.z : x - other.x;
	}

	/** isWithinDistance: squared distance between the positions below distance squared. */
	public boolean method_19771(class_2338 other, double distance) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz < distance * distance;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2338 pos && pos.x == x && pos.y == y && pos.z == z;
	}

	@Override
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
