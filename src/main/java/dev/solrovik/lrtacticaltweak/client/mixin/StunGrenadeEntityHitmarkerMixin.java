/*
 * When the hitmarker compat option is on, sends the thrower a HitmarkerPacket once a stun
 * grenade's calculateAndApplyEffect has made its first LivingEntity.addEffect call on a target.
 * require = 1 makes mixin application fail if that call cannot be found.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;
import dev.solrovik.lrtacticaltweak.network.HitmarkerPacket;
import dev.solrovik.lrtacticaltweak.network.TweakNetwork;

import me.xjqsh.lrtactical.item.throwable.flash.StunThrowableData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "me.xjqsh.lrtactical.entity.StunGrenadeEntity", remap = false)
public class StunGrenadeEntityHitmarkerMixin {
    @Inject(method = "calculateAndApplyEffect",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;addEffect(Lnet/minecraft/world/effect/MobEffectInstance;)Z",
                    ordinal = 0,
                    shift = At.Shift.AFTER,
                    remap = true),
            remap = false,
            require = 1)
    private static void lrtacticalTweak$confirmFlashHit(Entity starter,
                                                        LivingEntity target,
                                                        StunThrowableData.StunData data,
                                                        CallbackInfo ci) {
        if (!TweakCommonConfig.ENABLE_HITMARKER_COMPAT.get()) {
            return;
        }
        // The starter must be a Projectile whose m_19749_() is a ServerPlayer, and the target must
        // not be that same player, so a player hit by their own grenade gets no packet.
        if (starter instanceof Projectile projectile
                && projectile.m_19749_() instanceof ServerPlayer thrower
                && target != thrower) {
            TweakNetwork.sendToPlayer(thrower, HitmarkerPacket.INSTANCE);
        }
    }
}
