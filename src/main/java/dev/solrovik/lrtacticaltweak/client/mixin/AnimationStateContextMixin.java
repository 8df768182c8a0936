/*
 * Changes the TACZ animation state context only when the fast grenade swap option is on and the
 * context is a ThrowableAnimationStateContext. In that case isHolding returns true for any track
 * while the throwable context reports a positive stack count. Any request to run "re_draw" stops
 * the requested track instead. Both hooks run at method head and cancel the original only when
 * their conditions hold; otherwise the original logic runs unchanged.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import com.tacz.guns.api.client.animation.statemachine.AnimationStateContext;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;

import me.xjqsh.lrtactical.api.animation.ThrowableAnimationStateContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AnimationStateContext.class, remap = false)
public abstract class AnimationStateContextMixin {
    /**
     * Shadow of the target's stopAnimation, so the redraw hook can clear the requested track
     * instead of starting an animation on it.
     */
    @Shadow
    public abstract void stopAnimation(int track);

    @Inject(method = "isHolding(I)Z",
            at = @At("HEAD"),
            cancellable = true,
            require = 1)
    private void lrtacticalTweak$finishThrownGrenadeRecovery(int track, CallbackInfoReturnable<Boolean> cir) {
        // If the option is off, the context is not throwable, or the stack count is zero or less,
        // cir is left untouched and the original isHolding result is returned.
        if (TweakCommonConfig.ENABLE_FAST_GRENADE_SWAP.get()
                && (Object) this instanceof ThrowableAnimationStateContext throwableContext
                && throwableContext.getStackCount() > 0) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "runAnimation(Ljava/lang/String;IZIF)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 1)
    private void lrtacticalTweak$skipGrenadeRedraw(String animationName,
                                                   int track,
                                                   boolean blending,
                                                   int playType,
                                                   float transitionTime,
                                                   CallbackInfo ci) {
        // Only the exact, case-sensitive name "re_draw" matches; every other animation name runs
        // normally.
        if (TweakCommonConfig.ENABLE_FAST_GRENADE_SWAP.get()
                && (Object) this instanceof ThrowableAnimationStateContext
                && "re_draw".equals(animationName)) {
            // The cancelled call never starts anything on the track, so stopping it first leaves
            // it empty rather than still playing its earlier animation.
            stopAnimation(track);
            ci.cancel();
        }
    }
}
