// Stand-in for TaCZ's GunSoundInstance: a gun or action sound played at an entity.
package com.tacz.guns.client.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class GunSoundInstance extends SimpleSoundInstance {
    private final ResourceLocation registryName;

    public GunSoundInstance(Entity entity, ResourceLocation registryName) {
        super(registryName, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        this.registryName = registryName;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    /** Stops the sound in the sound engine. */
    public void setStop() {
        Minecraft.m_91087_().m_91106_().m_120399_(this);
    }
}
