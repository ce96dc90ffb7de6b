// Stand-in for the server's class.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
	void damage(double amount, Entity source);
	void setMaximumNoDamageTicks(int ticks);
	void setNoDamageTicks(int ticks);
	boolean hasPotionEffect(PotionEffectType type);
	void removePotionEffect(PotionEffectType type);
	boolean addPotionEffect(PotionEffect effect);
	Location getEyeLocation();
}
