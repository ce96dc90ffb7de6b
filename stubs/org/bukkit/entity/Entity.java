// Stand-in for the server's class.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * Declares only a handful of Bukkit's entity methods.
 */
public interface Entity {
	UUID getUniqueId();
	Location getLocation();
	World getWorld();
	void setVelocity(Vector velocity);
	boolean isValid();
	void remove();
}
