/*
 * On the server, sends explosion packets to nearby players when the Explosive Enhancement compat
 * setting is on and that mod is loaded. The same config-and-mod check is also exposed on its own
 * for code that decides whether to suppress LRTactical's grenade particles.
 */
package dev.solrovik.lrtacticaltweak.compat;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;

import java.util.List;

import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

public final class ExplosiveEnhancementCompat {
    private static final String EXPLOSIVE_ENHANCEMENT_MOD_ID = "explosiveenhancement";
    private static final double MIN_VISIBLE_DISTANCE = 64.0D;

    private ExplosiveEnhancementCompat() {
    }

    public static boolean shouldSuppressLrtacticalGrenadeParticles() {
        return TweakCommonConfig.ENABLE_EXPLOSIVE_ENHANCEMENT_COMPAT.get()
                && ModList.get().isLoaded(EXPLOSIVE_ENHANCEMENT_MOD_ID);
    }

    public static void sendClientExplosion(ServerLevel level, double x, double y, double z, float radius) {
        if (!shouldSuppressLrtacticalGrenadeParticles()) {
            return;
        }

        // The range grows with the radius but never drops below 64. Radius 3 gives 48, so 64 is
        // used; radius 6 gives 96.
        double visibleDistance = Math.max(MIN_VISIBLE_DISTANCE, radius * 16.0D);
        double visibleDistanceSqr = visibleDistance * visibleDistance;

        for (ServerPlayer player : level.m_6907_()) {
            // The squared distance is compared with the squared range, which avoids a square root.
            if (player.m_20275_(x, y, z) > visibleDistanceSqr) {
                continue;
            }

            // The packet carries an empty block list, so it sends no block positions.
            player.f_8906_.m_9829_(new ClientboundExplodePacket(x, y, z, radius, List.of(), null));
        }
    }
}
