// Stand-in for Bukkit's Location: a point in a world.
package org.bukkit;

/**
 * Unlike Bukkit's, this is immutable and has no yaw or pitch.
 */
public record Location(World world, double x, double y, double z) {

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public double distanceSquared(Location o) {
		if (o.world != world) throw new IllegalArgumentException("Cannot measure distance between worlds");
		return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
	}
}
