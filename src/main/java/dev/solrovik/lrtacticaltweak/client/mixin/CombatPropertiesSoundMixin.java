/*
 * Hooks lrtactical's CombatProperties.preAttack so that ActionSoundTracker follows melee action
 * sounds. When preAttack reaches its getAttackCoolDown call, previously tracked action sounds are
 * stopped, but only on the client side. Each local sound that preAttack plays is first marked in
 * the tracker with soundEvent.m_11660_() and then played with its original arguments. @Pseudo and
 * require = 0 let the mixin load, and let any unmatched hook be skipped, without error.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import dev.solrovik.lrtacticaltweak.client.sound.ActionSoundTracker;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "me.xjqsh.lrtactical.capability.CombatProperties", remap = false)
public class CombatPropertiesSoundMixin {
    /**
     * The player that owns these combat properties; stopPreviousSoundOnClient checks it for null
     * before use.
     */
    @Shadow
    @Final
    private Player entity;

    /**
     * Runs just before the two-argument getAttackCoolDown call, so it fires only on preAttack
     * paths that reach that call, not on every preAttack.
     */
    @Inject(method = "preAttack",
            at = @At(value = "INVOKE",
                    target = "Lme/xjqsh/lrtactical/api/item/IMeleeWeapon;getAttackCoolDown(Lnet/minecraft/world/item/ItemStack;Lme/xjqsh/lrtactical/api/melee/MeleeAction;)I"),
            remap = false,
            require = 0)
    private void lrtacticalTweak$stopPreviousSoundForAcceptedAttack030(CallbackInfoReturnable<Boolean> cir) {
        stopPreviousSoundOnClient();
    }

    /**
     * Same hook for the getAttackCoolDown overload with an extra int parameter; only the overload
     * that the loaded preAttack actually calls is matched.
     */
    @Inject(method = "preAttack",
            at = @At(value = "INVOKE",
                    target = "Lme/xjqsh/lrtactical/api/item/IMeleeWeapon;getAttackCoolDown(Lnet/minecraft/world/item/ItemStack;Lme/xjqsh/lrtactical/api/melee/MeleeAction;I)I"),
            remap = false,
            require = 0)
    private void lrtacticalTweak$stopPreviousSoundForAcceptedAttack041(CallbackInfoReturnable<Boolean> cir) {
        stopPreviousSoundOnClient();
    }

    private void stopPreviousSoundOnClient() {
        // Sounds are stopped only when entity is non-null and entity.m_9236_().m_5776_() is true;
        // otherwise the tracker is left alone.
        if (entity != null && entity.m_9236_().m_5776_()) {
            ActionSoundTracker.stopActionSounds();
        }
    }

    /**
     * Replaces each m_7785_ call inside preAttack with a mark followed by the same call, so the
     * tracker records soundEvent.m_11660_() before the sound starts.
     */
    @Redirect(method = "preAttack",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;m_7785_(DDDLnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FFZ)V"),
            remap = false,
            require = 0)
    private void lrtacticalTweak$markBeforePlayLocalSound(Level level,
                                                          double x,
                                                          double y,
                                                          double z,
                                                          SoundEvent soundEvent,
                                                          SoundSource source,
                                                          float volume,
                                                          float pitch,
                                                          boolean distanceDelay) {
        // A null sound event skips marking but is still passed on unchanged to the original call.
        if (soundEvent != null) {
            ActionSoundTracker.markActionSound(soundEvent.m_11660_());
        }
        level.m_7785_(x, y, z, soundEvent, source, volume, pitch, distanceDelay);
    }
}
