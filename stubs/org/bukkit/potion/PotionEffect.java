// Stand-in for the server's class.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int amplifier;
	/**
	 * Duration, ambient and particles are dropped here, while Bukkit keeps them.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
		this.type = type; this.amplifier = amplifier;
	}
	public PotionEffectType getType() { return type; }
	public String toString() { return type.getName() + " " + amplifier; }
}
