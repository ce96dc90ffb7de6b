// Stand-in for the server's class.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	void callEvent(Event event);
	void registerEvents(Listener listener, Plugin plugin);
	Plugin getPlugin(String name);
}
