/*
 * When the cooked grenade fix is enabled, checks after each throwable item entity tick whether
 * f_19797_ has reached the shadowed life value and, if so, calls its onDeath hook.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "me.xjqsh.lrtactical.entity.ThrowableItemEntity", remap = false)
public abstract class ThrowableItemEntityLifeMixin {

    @Shadow
    private int life;

    @Shadow
    public abstract void onDeath(HitResult hitResult);

    /**
     * Runs at the tail of either method name, after the entity's own tick logic; require = 1 makes
     * loading fail if no injection applies.
     */
    @Inject(
            method = {"tick()V", "m_8119_()V"},
            at = @At("TAIL"),
            remap = false,
            require = 1
    )
    private void lrtacticalTweak$detonateExpiredCookedGrenade(CallbackInfo ci) {
        if (!TweakCommonConfig.ENABLE_COOKED_GRENADE_FIX.get()) {
            return;
        }

        // Server side only: detonate a grenade whose remaining life has run out while it still exists
        Entity entity = (Entity) (Object) this;
        if (entity.f_19797_ >= life
                && !entity.m_9236_().m_5776_()
                && !entity.m_213877_()) {
            // A null HitResult is passed, since expiry involves no collision.
            onDeath(null);
        }
    }
}
