/*
 * Adds an extra world sound when the attack lambda of lrtactical's MeleeItem reaches its first
 * playMeleeSound call. This happens only when attacker.m_9236_().m_5776_() is false and
 * TaczTweaksCompat reports shared gun sounds as enabled. There are two injections because the
 * lambda has two possible descriptors, one with an extra int after the MeleeAction. require = 0
 * skips whichever descriptor is absent. The lambda is matched only under the exact name
 * lambda$attack$10; under any other name both hooks match nothing and the attack runs without the
 * extra sound.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import dev.solrovik.lrtacticaltweak.compat.TaczTweaksCompat;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "me.xjqsh.lrtactical.item.MeleeItem", remap = false)
public abstract class LrtacticalMeleeSweepSoundMixin {
    /**
     * Both injections share this descriptor of IMeleeWeapon.playMeleeSound; ordinal = 0 ties each
     * hook to the first such call in the lambda.
     */
    private static final String PLAY_MELEE_SOUND =
            "Lme/xjqsh/lrtactical/api/item/IMeleeWeapon;playMeleeSound(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/resources/ResourceLocation;Ljava/lang/String;FFZ)V";

    @Inject(method = "lambda$attack$10(Lme/xjqsh/lrtactical/api/melee/MeleeAction;Lnet/minecraft/world/entity/player/Player;FLjava/util/List;Lnet/minecraft/world/item/ItemStack;Lme/xjqsh/lrtactical/item/index/MeleeWeaponIndex;)V",
            at = @At(value = "INVOKE", target = PLAY_MELEE_SOUND, ordinal = 0),
            remap = false,
            require = 0)
    private void lrtacticalTweak$playSweepForOthers030(@Coerce Object action,
                                                       Player attacker,
                                                       float baseDamage,
                                                       List<?> targets,
                                                       ItemStack stack,
                                                       @Coerce Object index,
                                                       CallbackInfo ci) {
        playSweepForOthers(attacker);
    }

    @Inject(method = "lambda$attack$10(Lme/xjqsh/lrtactical/api/melee/MeleeAction;ILnet/minecraft/world/entity/player/Player;FLjava/util/List;Lnet/minecraft/world/item/ItemStack;Lme/xjqsh/lrtactical/item/index/MeleeWeaponIndex;)V",
            at = @At(value = "INVOKE", target = PLAY_MELEE_SOUND, ordinal = 0),
            remap = false,
            require = 0)
    private void lrtacticalTweak$playSweepForOthers041(@Coerce Object action,
                                                       int actionCount,
                                                       Player attacker,
                                                       float baseDamage,
                                                       List<?> targets,
                                                       ItemStack stack,
                                                       @Coerce Object index,
                                                       CallbackInfo ci) {
        playSweepForOthers(attacker);
    }

    private static void playSweepForOthers(Player attacker) {
        // Returns when attacker.m_9236_().m_5776_() is true, so the extra sound is only issued
        // where that check is false.
        if (attacker.m_9236_().m_5776_()) {
            return;
        }
        // With shared gun sounds disabled in TaczTweaksCompat, no extra sound is played.
        if (!TaczTweaksCompat.isSharedGunSoundsEnabled()) {
            return;
        }
        // Plays SoundEvents.f_12317_ through m_6263_, with the attacker as first argument, at the
        // attacker's m_20185_(), m_20186_() and m_20189_() coordinates, in SoundSource.PLAYERS at
        // volume 1.0 and pitch 1.0.
        attacker.m_9236_().m_6263_(
                attacker,
                attacker.m_20185_(),
                attacker.m_20186_(),
                attacker.m_20189_(),
                SoundEvents.f_12317_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );
    }
}
