/*
 * Carries the player and gun of one shot through Bukkit's event system, where listeners may cancel
 * it; getHandlers and getHandlerList both return the one static list, as Bukkit requires of every
 * event class.
 */
package NormeDex.event;

import NormeDex.dranevex.Gun;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before each shot a player fires; a cancelled shot fires nothing.
 */
public class ShootGunEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private Player player;
	private Gun gun;
	private boolean cancelled;
	
	public ShootGunEvent(Player player, Gun gun) {
		this.player = player;
		this.gun = gun;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public Gun getGun() {
		return gun;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	/**
	 * Only stores the flag; the code that fires the event has to read it back to hold the shot.
	 */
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
