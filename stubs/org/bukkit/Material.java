// Stand-in for the server's class.
package org.bukkit;

public enum Material {
	/**
	 * Only six materials here, unlike Bukkit's full list.
	 */
	AIR, DIAMOND_AXE, GOLDEN_HOE, IRON_HOE, IRON_NUGGET, SLIME_BALL;
	public static Material getMaterial(String name) {
		try { return valueOf(name); } catch (IllegalArgumentException e) { return null; }
	}
}
