// Stand-in for LRTactical's SCustomSound: the server telling a client to play a sound at a position.
package me.xjqsh.lrtactical.network.message;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SCustomSound {
    private final ResourceLocation sound;
    private final double x;
    private final double y;
    private final double z;

    public SCustomSound(ResourceLocation sound, double x, double y, double z) {
        this.sound = sound;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void handle(SCustomSound message) {
        Minecraft.m_91087_().f_91073_.m_7785_(message.x, message.y, message.z, new SoundEvent(message.sound),
                SoundSource.PLAYERS, 1.0F, 1.0F, false);
    }
}
