// Stand-in for the server's class.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface PlayerInventory {
	ItemStack getItemInMainHand();
	ItemStack[] getContents();
	ItemStack[] getStorageContents();
	boolean contains(Material material);
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
