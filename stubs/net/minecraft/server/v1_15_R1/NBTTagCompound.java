// Stand-in for the server's class.
package net.minecraft.server.v1_15_R1;

import java.util.HashMap;

public class NBTTagCompound implements NBTBase {
	private final HashMap<String, NBTBase> map = new HashMap<>();
	public NBTBase set(String key, NBTBase value) { return map.put(key, value); }
	public String getString(String key) {
		NBTBase value = map.get(key);
		return value instanceof NBTTagString ? ((NBTTagString) value).data : "";
	}
}
