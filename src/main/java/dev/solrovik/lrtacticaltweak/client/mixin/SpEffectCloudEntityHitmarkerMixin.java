/*
 * Wraps one call inside the lrtactical effect cloud's tick so that each ignition it causes is also
 * reported to MolotovHitmarkerTracker, with the thrower and duration, while the call itself still
 * runs. @Pseudo lets the mixin load even when that cloud class is absent, and both listed method
 * names are tried.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import dev.solrovik.lrtacticaltweak.compat.MolotovHitmarkerTracker;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "me.xjqsh.lrtactical.entity.sp.SpEffectCloudEntity", remap = false)
public abstract class SpEffectCloudEntityHitmarkerMixin {
    @Shadow
    public abstract Entity m_19749_();

    /**
     * Sets the target on fire as before and records the thrower when the cloud's owner is a ServerPlayer.
     */
    @Redirect(method = {"tick()V", "m_8119_()V"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;m_20254_(I)V"),
            remap = false,
            require = 0)
    private void lrtacticalTweak$recordMolotovIgnition(LivingEntity target, int seconds) {
        // Runs the redirected ignition first and unchanged, so the target is already burning when
        // the ignition is recorded.
        target.m_20254_(seconds);
        // An owner that is not a ServerPlayer, null included, fails the instanceof test, so that
        // cloud records nothing.
        if (m_19749_() instanceof ServerPlayer thrower) {
            MolotovHitmarkerTracker.recordIgnition(target, thrower, seconds);
        }
    }
}
