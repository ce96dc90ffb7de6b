// Stand-in for the server's class.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;
	/**
	 * Replaces any earlier server here; Bukkit throws when one is already set.
	 */
	public static void setServer(Server s) { server = s; }
	public static Server getServer() { return server; }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Logger getLogger() { return server.getLogger(); }
}
