// Stand-in for Minecraft's SimpleSoundInstance: a sound played at a fixed position.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final double x;
    private final double y;
    private final double z;

    /**
     * Takes only a location and position, where Minecraft's also takes source, volume and pitch.
     */
    public SimpleSoundInstance(ResourceLocation location, double x, double y, double z) {
        this.location = location;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public ResourceLocation m_7904_() {
        return location;
    }

    @Override
    public double m_7772_() {
        return x;
    }

    @Override
    public double m_7780_() {
        return y;
    }

    @Override
    public double m_7778_() {
        return z;
    }
}
