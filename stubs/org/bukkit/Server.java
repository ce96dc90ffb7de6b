// Stand-in for the server's class.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	Player getPlayer(String name);
	Collection<? extends Player> getOnlinePlayers();
	Logger getLogger();
}
