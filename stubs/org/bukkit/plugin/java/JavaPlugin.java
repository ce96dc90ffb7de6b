// Stand-in for the server's class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	/** Called by the host as it loads the plug-in. */
	public final void init(Server server, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server; this.dataFolder = dataFolder; this.commands = commands;
	}
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public Server getServer() { return server; }
	/**
	 * Throws before init sets the map, where Bukkit's gives null for an unknown name.
	 */
	public PluginCommand getCommand(String name) { return commands.get(name); }
	public File getDataFolder() { return dataFolder; }
}
