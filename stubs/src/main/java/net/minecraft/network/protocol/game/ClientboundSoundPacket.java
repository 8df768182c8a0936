// Stand-in for Minecraft's ClientboundSoundPacket: a sound played to a client at a position.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;

public record ClientboundSoundPacket(SoundEvent sound, double x, double y, double z) implements Packet<Object> {
}
