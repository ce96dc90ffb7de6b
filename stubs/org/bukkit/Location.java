// Stand-in for the server's class.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private final double x, y, z;
	private Vector direction = new Vector(0, 0, 1);
	public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Vector getDirection() { return new Vector(0, 0, 0).add(direction); }
	public Location setDirection(Vector v) { direction = new Vector(0, 0, 0).add(v).normalize(); return this; }
	/**
	 * Ignores worlds here; Bukkit throws when the two worlds differ.
	 */
	public double distance(Location o) { return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z)); }
}
