// Stand-in for TACZ Tweaks' ClientMessageBroadcastSound: asks the server to play a first-person gun sound to others.
package me.muksc.tacztweaks.network.message;

import me.muksc.tacztweaks.network.CustomPacketPayload;

import net.minecraft.resources.ResourceLocation;

public record ClientMessageBroadcastSound(ResourceLocation sound) implements CustomPacketPayload {
}
