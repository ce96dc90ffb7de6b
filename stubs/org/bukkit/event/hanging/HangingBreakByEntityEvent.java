// Stand-in for the server's class.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Hanging;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Has no removal cause, which Bukkit's version reports through getCause.
 */
public class HangingBreakByEntityEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Hanging entity;
	private final Entity remover;
	private boolean cancelled;
	public HangingBreakByEntityEvent(Hanging entity, Entity remover) { this.entity = entity; this.remover = remover; }
	public Hanging getEntity() { return entity; }
	public Entity getRemover() { return remover; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
	public HandlerList getHandlers() { return handlers; }
}
