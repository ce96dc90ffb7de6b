package NormeDex.event;

import NormeDex.dranevex.Bullet;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a bullet damages an entity; a cancelled one deals no damage.
 */
public class BulletDamageEntityEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private Bullet bullet;
	private Entity entity;
	private boolean headshot;
	private boolean cancelled;
	
	public BulletDamageEntityEvent(Bullet bullet, Entity entity) {
		this.bullet = bullet;
		this.entity = entity;
		// A headshot is a hit at or above 0.3 blocks below the entity's eyes.
		if (entity instanceof LivingEntity)
			headshot = bullet.getSnowball().getLocation().getY() >= ((LivingEntity) entity).getEyeLocation().getY() - 0.3;
	}
	
	public Bullet getBullet() {
		return bullet;
	}
	
	public Entity getEntity() {
		return entity;
	}
	
	public boolean wasHeadshot() {
		return headshot;
	}
	
	public void setHeadshot(boolean headshot) {
		this.headshot = headshot;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
	
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
