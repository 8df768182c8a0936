/*
 * During GrenadeEntity.onDeath, lrtactical's explosion particle sends are replaced by one
 * ExplosiveEnhancementCompat client explosion whenever
 * ExplosiveEnhancementCompat.shouldSuppressLrtacticalGrenadeParticles() is true. A per-entity flag
 * is cleared at the head of onDeath. The first redirected sendParticle call in that run then sends
 * one explosion, and every later call in the same run is dropped. When suppression is off, each
 * call is forwarded to ParticleUtil.sendParticle with its original arguments.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import dev.solrovik.lrtacticaltweak.compat.ExplosiveEnhancementCompat;

import me.xjqsh.lrtactical.util.ParticleUtil;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "me.xjqsh.lrtactical.entity.GrenadeEntity", remap = false)
public abstract class GrenadeEntityExplosiveEnhancementCompatMixin {
    /**
     * Records whether the current onDeath run has already sent its compat explosion; it is cleared
     * at the start of each onDeath.
     */
    @Unique
    private boolean lrtacticalTweak$sentExplosiveEnhancementPacket;

    @Shadow
    public abstract float getRadius();

    /**
     * This must run at head, before any redirected sendParticle; otherwise a flag left true by an
     * earlier run would block the explosion entirely.
     */
    @Inject(method = "onDeath",
            at = @At("HEAD"),
            require = 0)
    private void lrtacticalTweak$resetExplosiveEnhancementPacket(CallbackInfo ci) {
        lrtacticalTweak$sentExplosiveEnhancementPacket = false;
    }

    @Redirect(method = "onDeath",
            at = @At(value = "INVOKE",
                    target = "Lme/xjqsh/lrtactical/util/ParticleUtil;sendParticle(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/particles/ParticleOptions;DDDIDDDDZ)V"),
            require = 0)
    private <T extends ParticleOptions> void lrtacticalTweak$suppressLrtacticalExplosionParticles(ServerLevel level,
                                                                                                  T particleOptions,
                                                                                                  double x,
                                                                                                  double y,
                                                                                                  double z,
                                                                                                  int count,
                                                                                                  double xDist,
                                                                                                  double yDist,
                                                                                                  double zDist,
                                                                                                  double maxSpeed,
                                                                                                  boolean overrideLimiter) {
        if (ExplosiveEnhancementCompat.shouldSuppressLrtacticalGrenadeParticles()) {
            // Example: if onDeath sends three particle batches, the first sends the explosion and
            // sets the flag, and the second and third simply return.
            if (!lrtacticalTweak$sentExplosiveEnhancementPacket) {
                lrtacticalTweak$sentExplosiveEnhancementPacket = true;
                // The explosion sits 0.5 below the particle origin, so a particle at y = 64.0
                // gives an explosion at y = 63.5, and it uses this grenade's getRadius().
                ExplosiveEnhancementCompat.sendClientExplosion(level, x, y - 0.5D, z, getRadius());
            }
            // While suppression is on, sendParticle is never called, including on the call that
            // sent the explosion.
            return;
        }

        ParticleUtil.sendParticle(level, particleOptions, x, y, z, count, xDist, yDist, zDist, maxSpeed, overrideLimiter);
    }
}
