// Stand-in for the server's class.
package net.minecraft.server.v1_15_R1;

import org.bukkit.Material;

public class ItemStack {
	public final Material type;
	/**
	 * Final here; the server's count is mutable.
	 */
	public final int amount;
	private NBTTagCompound tag;
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public NBTTagCompound getTag() { return tag; }
	public boolean hasTag() { return tag != null; }
	public void setTag(NBTTagCompound tag) { this.tag = tag; }
}
