// Stand-in for the server's class.
package net.minecraft.server.v1_15_R1;

public interface NBTBase {
}
