// Stand-in for the server's class.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
}
