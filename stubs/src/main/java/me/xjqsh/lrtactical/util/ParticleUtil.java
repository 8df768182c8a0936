// Stand-in for LRTactical's ParticleUtil: sends a particle batch to every player in the level.
package me.xjqsh.lrtactical.util;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class ParticleUtil {
    private ParticleUtil() {
    }

    public static <T extends ParticleOptions> void sendParticle(ServerLevel level, T particle, double x, double y, double z, int count,
                                                                double xDist, double yDist, double zDist, double maxSpeed,
                                                                boolean overrideLimiter) {
        for (ServerPlayer player : level.m_6907_()) {
            // Spread, speed and limiter flag never reach this packet, though Minecraft's particle
            // packet carries them.
            player.f_8906_.m_9829_(new ClientboundLevelParticlesPacket(particle, x, y, z, count));
        }
    }
}
