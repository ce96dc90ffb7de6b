// Stand-in for the server's class.
package org.bukkit.craftbukkit.libs.jline.internal;

public @interface Nullable {
}
