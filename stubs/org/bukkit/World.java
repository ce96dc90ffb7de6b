// Stand-in for the server's class.
package org.bukkit;

public interface World {
}
