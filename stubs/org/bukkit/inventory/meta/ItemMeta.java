// Stand-in for the server's class.
package org.bukkit.inventory.meta;

public interface ItemMeta {
	String getDisplayName();
	void setDisplayName(String name);
}
