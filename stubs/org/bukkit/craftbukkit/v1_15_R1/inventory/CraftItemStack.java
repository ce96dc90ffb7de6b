// Stand-in for the server's class.
package org.bukkit.craftbukkit.v1_15_R1.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack extends ItemStack {
	private CraftItemStack() { super(null, 0); }
	/**
	 * A null item throws here, where the server's copy gives back an empty stack.
	 */
	public static net.minecraft.server.v1_15_R1.ItemStack asNMSCopy(ItemStack item) {
		net.minecraft.server.v1_15_R1.ItemStack stack = new net.minecraft.server.v1_15_R1.ItemStack(item.getType(), item.getAmount());
		stack.setTag(item.tag);
		return stack;
	}
	public static ItemStack asBukkitCopy(net.minecraft.server.v1_15_R1.ItemStack stack) {
		ItemStack item = new ItemStack(stack.type, stack.amount);
		item.tag = stack.getTag();
		return item;
	}
}
