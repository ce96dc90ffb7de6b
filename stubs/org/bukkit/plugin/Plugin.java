// Stand-in for the server's class.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	File getDataFolder();
}
