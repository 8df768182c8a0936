/*
 * Feeds TACZ's SoundPlayManager activity into ActionSoundTracker. While playMessageSound handles a
 * server sound message, the tracker gets the entity id and sound name at method head and is told
 * the message is over at return. This brackets any sound instances created in between. Each
 * GunSoundInstance returned by playClientSound or playAnimationSound is passed to trackGunSound
 * together with its entity. Every handler is static to match its static target, and require = 0
 * lets any hook that fails to match be skipped.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import com.tacz.guns.client.sound.GunSoundInstance;
import com.tacz.guns.client.sound.SoundPlayManager;
import com.tacz.guns.network.message.ServerMessageSound;

import dev.solrovik.lrtacticaltweak.client.sound.ActionSoundTracker;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(value = SoundPlayManager.class, remap = false)
public class SoundPlayManagerMixin {
    @Inject(method = "playMessageSound(Lcom/tacz/guns/network/message/ServerMessageSound;)V",
            at = @At("HEAD"),
            remap = false,
            require = 0)
    private static void lrtacticalTweak$beforeRemoteSound(ServerMessageSound message, CallbackInfo ci) {
        // A null message skips beginRemoteActionSound, but the RETURN hook still calls
        // endRemoteActionSound, so an end can run without a matching begin.
        if (message != null) {
            ActionSoundTracker.beginRemoteActionSound(message.getEntityId(), message.getSoundName());
        }
    }

    /**
     * At RETURN the begin/end window spans the whole message; RETURN covers only normal returns,
     * so this hook does not run if playMessageSound throws.
     */
    @Inject(method = "playMessageSound(Lcom/tacz/guns/network/message/ServerMessageSound;)V",
            at = @At("RETURN"),
            remap = false,
            require = 0)
    private static void lrtacticalTweak$afterRemoteSound(ServerMessageSound message, CallbackInfo ci) {
        ActionSoundTracker.endRemoteActionSound();
    }

    @Inject(method = "playClientSound(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/resources/ResourceLocation;FFIZ)Lcom/tacz/guns/client/sound/GunSoundInstance;",
            at = @At("RETURN"),
            remap = false,
            require = 0)
    private static void lrtacticalTweak$trackGunSound(Entity entity,
                                                      ResourceLocation name,
                                                      float volume,
                                                      float pitch,
                                                      int distance,
                                                      boolean mono,
                                                      CallbackInfoReturnable<GunSoundInstance> cir) {
        // Whatever playClientSound returned, null included, is passed to trackGunSound together
        // with the entity.
        ActionSoundTracker.trackGunSound(entity, cir.getReturnValue());
    }

    /**
     * Only the five-argument playAnimationSound descriptor is matched; any other overload is not
     * hooked.
     */
    @Inject(method = "playAnimationSound(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/resources/ResourceLocation;FFI)Lcom/tacz/guns/client/sound/GunSoundInstance;",
            at = @At("RETURN"),
            remap = false,
            require = 0)
    private static void lrtacticalTweak$trackAnimationSound118(Entity entity,
                                                               ResourceLocation name,
                                                               float volume,
                                                               float pitch,
                                                               int distance,
                                                               CallbackInfoReturnable<GunSoundInstance> cir) {
        ActionSoundTracker.trackGunSound(entity, cir.getReturnValue());
    }
}
