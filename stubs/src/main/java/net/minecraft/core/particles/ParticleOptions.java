// Stand-in for Minecraft's ParticleOptions: a particle type to show.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
