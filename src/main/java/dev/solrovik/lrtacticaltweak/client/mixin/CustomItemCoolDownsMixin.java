/*
 * While fast grenade swap is on and the player's m_21205_() item is an IThrowable, lrtactical
 * cooldowns are neither stored nor reported. addCooldown is cancelled at its head and isOnCooldown
 * returns false. The test runs on every call and ignores the category argument, so every category
 * is affected while such an item is held.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;

import me.xjqsh.lrtactical.api.item.IThrowable;
import me.xjqsh.lrtactical.capability.CustomItemCoolDowns;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CustomItemCoolDowns.class, remap = false)
public abstract class CustomItemCoolDownsMixin {
    /**
     * The player whose cooldowns this instance holds; it is read on each check to find the current
     * m_21205_() item.
     */
    @Shadow
    @Final
    private Player player;

    @Inject(method = "addCooldown",
            at = @At("HEAD"),
            cancellable = true,
            require = 1)
    private void lrtacticalTweak$skipThrowableCooldown(ResourceLocation category,
                                                       int duration,
                                                       CallbackInfo ci) {
        // Because the cooldown is never stored, it stays absent after switching away from the
        // throwable as well.
        if (lrtacticalTweak$isFastThrowableHeld()) {
            ci.cancel();
        }
    }

    @Inject(method = "isOnCooldown",
            at = @At("HEAD"),
            cancellable = true,
            require = 1)
    private void lrtacticalTweak$ignoreExistingThrowableCooldown(ResourceLocation category,
                                                                 CallbackInfoReturnable<Boolean> cir) {
        // Cooldowns stored earlier, for example while another item was held, are kept, but they
        // are reported as inactive for as long as the throwable is held.
        if (lrtacticalTweak$isFastThrowableHeld()) {
            cir.setReturnValue(false);
        }
    }

    private boolean lrtacticalTweak$isFastThrowableHeld() {
        return TweakCommonConfig.ENABLE_FAST_GRENADE_SWAP.get()
                && player.m_21205_().m_41720_() instanceof IThrowable;
    }
}
