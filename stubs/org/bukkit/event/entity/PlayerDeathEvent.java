// Stand-in for the server's class.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Holds no drops, experience or death message, unlike Bukkit's.
 */
public class PlayerDeathEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final Player entity;
	public PlayerDeathEvent(Player entity) { this.entity = entity; }
	public Player getEntity() { return entity; }
	public HandlerList getHandlers() { return handlers; }
}
