// Stand-in for the server's class.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	String getName();
}
