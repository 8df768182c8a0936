// Stand-in for Minecraft's FriendlyByteBuf: the in-process channel's buffer (the mod's only packet carries no data).
package net.minecraft.network;

public class FriendlyByteBuf {
}
