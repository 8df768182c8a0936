/*
 * Runs flashbangs and molotov clouds on a server level and counts the hits pushed to
 * HitmarkerState.hits. That counter is static, so each test resets it to zero before spawning
 * anything. The thrower is a ServerPlayer at the origin, which matters because clouds record
 * ignitions only for a ServerPlayer owner.
 */
package dev.solrovik.lrtacticaltweak.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;
import dev.solrovik.taczhitmarker.client.HitmarkerState;

import host.Loader;

import java.nio.file.Path;

import me.xjqsh.lrtactical.entity.StunGrenadeEntity;
import me.xjqsh.lrtactical.entity.sp.SpEffectCloudEntity;
import me.xjqsh.lrtactical.item.LrItems;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HitmarkerCompatTest {
    @TempDir
    Path gameDir;
    private ServerLevel level;
    private ServerPlayer thrower;

    @BeforeEach
    void load() throws Exception {
        Loader.load(Dist.CLIENT, gameDir);
        HitmarkerState.hits = 0;
        level = new ServerLevel(new MinecraftServer());
        thrower = spawn(new ServerPlayer(), 0.0D);
    }

    private <T extends Entity> T spawn(T entity, double z) {
        entity.setPos(0.0D, 64.0D, z);
        level.m_7967_(entity);
        return entity;
    }

    private void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            level.tick();
        }
    }

    /**
     * Puts two living targets at z 2 and 3 and a flash grenade owned by the thrower at z 1 with
     * one tick of life, then ticks once.
     */
    private void detonateFlashbang() {
        spawn(new LivingEntity(), 2.0D);
        spawn(new LivingEntity(), 3.0D);
        spawn(new StunGrenadeEntity(new ItemStack(LrItems.FLASH_GRENADE), 1), 1.0D).setOwner(thrower);
        tick(1);
    }

    @Test
    void flashbangPushesAHitForEachTargetButTheThrower() {
        detonateFlashbang();
        // Three living entities end up with effects, the thrower included, but only the two others
        // count as hits.
        assertEquals(2, HitmarkerState.hits);
        assertEquals(3, level.entities.stream().filter(entity -> entity instanceof LivingEntity living && !living.effects.isEmpty()).count());
    }

    @Test
    void flashbangPushesNoHitWithCompatOff() {
        TweakCommonConfig.ENABLE_HITMARKER_COMPAT.set(false);
        detonateFlashbang();
        assertEquals(0, HitmarkerState.hits);
    }

    @Test
    void molotovFireOnAnIgnitedTargetPushesHitsUntilTheIgnitionTimeRunsOut() {
        // The cloud and the mob share z 5, and the thrower is moved into the cloud too; after the
        // first tick exactly one hit counts.
        spawn(new SpEffectCloudEntity(thrower, 1.0F, 1), 5.0D);
        LivingEntity mob = spawn(new LivingEntity(), 5.0D);
        thrower.setPos(0.0D, 64.0D, 5.0D);
        tick(1);
        assertEquals(1, HitmarkerState.hits);

        // The mob leaves the cloud and 30 ticks pass. It is then set on fire directly, outside the
        // cloud's tick, so the redirect never records that ignition. Health ends 3 below 20, so
        // fire damage landed, yet the count stays at 1.
        mob.setPos(0.0D, 64.0D, 10.0D);
        tick(30);
        mob.m_20254_(2);
        tick(21);
        assertEquals(1, HitmarkerState.hits);
        assertEquals(20.0F - 3.0F, mob.health);
    }

    @Test
    void molotovWithoutAPlayerOwnerPushesNoHit() {
        // A LivingEntity owner is not a ServerPlayer, so 20 ticks of the cloud over a target push
        // no hit.
        LivingEntity owner = spawn(new LivingEntity(), 20.0D);
        spawn(new SpEffectCloudEntity(owner, 1.0F, 8), 5.0D);
        spawn(new LivingEntity(), 5.0D);
        tick(20);
        assertEquals(0, HitmarkerState.hits);
    }
}
