// Stand-in for the server's class.
package org.bukkit.entity;

public interface ItemFrame extends Hanging {
}
