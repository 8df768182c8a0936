/*
 * Sends the result of the damage method this mixin targets on any LivingEntity to
 * MolotovHitmarkerTracker, together with the damaged entity and the damage source. The boolean the
 * method returns is only read and passed on, never changed.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import dev.solrovik.lrtacticaltweak.compat.MolotovHitmarkerTracker;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * remap = false keeps m_6469_ and its descriptor exactly as written, and require = 0 lets loading
 * go on if no match is found.
 */
@Mixin(value = LivingEntity.class, remap = false)
public abstract class LivingEntityHitmarkerMixin {
    /**
     * Hands each hurt result to MolotovHitmarkerTracker, which confirms fire damage on a molotov's target.
     */
    @Inject(method = "m_6469_(Lnet/minecraft/world/damagesource/DamageSource;F)Z",
            at = @At("RETURN"),
            remap = false,
            require = 0)
    private void lrtacticalTweak$confirmMolotovFireDamage(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The double cast through Object is needed because the mixin class is not a subtype of
        // Entity at compile time; at run time this is the LivingEntity.
        MolotovHitmarkerTracker.confirmFireDamage((Entity) (Object) this, source, cir.getReturnValue());
    }
}
