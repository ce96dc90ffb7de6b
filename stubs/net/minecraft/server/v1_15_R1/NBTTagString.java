// Stand-in for the server's class.
package net.minecraft.server.v1_15_R1;

public class NBTTagString implements NBTBase {
	final String data;
	private NBTTagString(String data) { this.data = data; }
	public static NBTTagString a(String data) { return new NBTTagString(data); }
}
