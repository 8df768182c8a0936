// Stand-in for TaCZ's SoundPlayManager: plays gun, animation and server-message sounds on the client.
package com.tacz.guns.client.sound;

import com.tacz.guns.network.message.ServerMessageSound;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public final class SoundPlayManager {
    private SoundPlayManager() {
    }

    /**
     * Volume, pitch, distance and mono are ignored in this stub; TaCZ's version passes them to the
     * sound it plays.
     */
    public static GunSoundInstance playClientSound(Entity entity, ResourceLocation name, float volume, float pitch, int distance, boolean mono) {
        return play(entity, name);
    }

    public static GunSoundInstance playAnimationSound(Entity entity, ResourceLocation name, float volume, float pitch, int distance) {
        return play(entity, name);
    }

    /** Plays the sound a server message names, at the entity it names. */
    public static void playMessageSound(ServerMessageSound message) {
        for (Entity entity : Minecraft.m_91087_().f_91073_.m_104735_()) {
            if (entity.m_19879_() == message.getEntityId()) {
                playClientSound(entity, new ResourceLocation("tacz", message.getSoundName()), 1.0F, 1.0F, 64, false);
            }
        }
    }

    private static GunSoundInstance play(Entity entity, ResourceLocation name) {
        GunSoundInstance sound = new GunSoundInstance(entity, name);
        Minecraft.m_91087_().m_91106_().m_120367_(sound);
        return sound;
    }
}
