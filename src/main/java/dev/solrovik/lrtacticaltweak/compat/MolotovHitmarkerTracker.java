/*
 * Links fire damage back to the player whose molotov set the target alight, and sends that player
 * a hitmarker packet. recordIgnition stores the thrower's UUID and an expiry game time per target.
 * confirmFireDamage later reads that entry when qualifying damage lands. The weak map lets targets
 * that are no longer referenced drop out on their own.
 */
package dev.solrovik.lrtacticaltweak.compat;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;
import dev.solrovik.lrtacticaltweak.network.HitmarkerPacket;
import dev.solrovik.lrtacticaltweak.network.TweakNetwork;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public final class MolotovHitmarkerTracker {
    private static final Map<Entity, Attribution> ATTRIBUTIONS = new WeakHashMap<>();

    private MolotovHitmarkerTracker() {
    }

    public static void recordIgnition(Entity target, ServerPlayer thrower, int seconds) {
        // Returns early when the compat is off, on the level side check, or when players ignite
        // themselves.
        if (!TweakCommonConfig.ENABLE_HITMARKER_COMPAT.get() || target.m_9236_().f_46443_ || target == thrower) {
            return;
        }

        // The window is the burn time in ticks plus one. At game time 1000, 3 seconds gives 1000 +
        // 60 + 1 = 1061; 0 seconds is raised to 1 and gives 1021.
        long expiresAt = target.m_9236_().m_46467_() + Math.max(1, seconds) * 20L + 1L;
        ATTRIBUTIONS.put(target, new Attribution(thrower.m_20148_(), expiresAt));
    }

    public static void confirmFireDamage(Entity target, DamageSource source, boolean damaged) {
        // Only damage that was actually applied and carries the checked damage-type tag counts.
        if (!damaged || target.m_9236_().f_46443_ || !source.m_269533_(DamageTypeTags.f_268745_)) {
            return;
        }

        Attribution attribution = ATTRIBUTIONS.get(target);
        if (attribution == null) {
            return;
        }

        // Expired entries, or any entry while the compat is off, are removed instead of used.
        if (!TweakCommonConfig.ENABLE_HITMARKER_COMPAT.get() || target.m_9236_().m_46467_() > attribution.expiresAt()) {
            ATTRIBUTIONS.remove(target);
            return;
        }

        MinecraftServer server = target.m_20194_();
        if (server == null) {
            return;
        }

        ServerPlayer thrower = server.m_6846_().m_11259_(attribution.throwerId());
        if (thrower == target) {
            return;
        }

        // A thrower who is offline resolves to null and gets nothing. The entry is kept after a
        // hit, so each burn hit within the window sends another packet.
        if (thrower != null) {
            TweakNetwork.sendToPlayer(thrower, HitmarkerPacket.INSTANCE);
        }
    }

    private record Attribution(UUID throwerId, long expiresAt) {
    }
}
