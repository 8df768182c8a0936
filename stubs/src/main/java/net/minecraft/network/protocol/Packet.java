// Stand-in for Minecraft's Packet: a message a connection sends.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
