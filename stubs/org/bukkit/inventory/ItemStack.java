// Stand-in for the server's class.
package org.bukkit.inventory;

import net.minecraft.server.v1_15_R1.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private Material type;
	private int amount;
	private String displayName;
	/** The item's NBT data, which CraftItemStack carries to and from the server's item. */
	public NBTTagCompound tag;
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	/**
	 * Unlike Bukkit, a count of zero or less also turns the stack into air.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
		if (amount <= 0)
			type = Material.AIR;
	}
	public boolean hasItemMeta() { return displayName != null || tag != null; }
	public ItemMeta getItemMeta() {
		if (type == Material.AIR)
			return null;
		Meta meta = new Meta();
		meta.name = displayName;
		return meta;
	}
	/**
	 * Always returns true, and null throws, where Bukkit clears the meta.
	 */
	public boolean setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
		return true;
	}

	private static class Meta implements ItemMeta {
		private String name;
		public String getDisplayName() { return name; }
		public void setDisplayName(String name) { this.name = name; }
	}
}
