// Stand-in for the server's class.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private final String usage;
	private TabCompleter completer;
	public PluginCommand(String name, String usage) { super(name); this.usage = usage; }
	public String getUsage() { return usage; }
	public TabCompleter getTabCompleter() { return completer; }
	public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
}
