/*
 * When lrtactical's SCustomSound message is handled, each sound it plays through
 * ClientLevel.m_7785_ is first recorded in ActionSoundTracker with soundEvent.m_11660_() and then
 * played with its original arguments. The redirect handler is static because the handle method it
 * targets is static. @Pseudo with require = 0 lets the game run when the target class or call is
 * absent.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import dev.solrovik.lrtacticaltweak.client.sound.ActionSoundTracker;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "me.xjqsh.lrtactical.network.message.SCustomSound", remap = false)
public class CustomSoundMessageMixin {
    @Redirect(method = "handle(Lme/xjqsh/lrtactical/network/message/SCustomSound;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/multiplayer/ClientLevel;m_7785_(DDDLnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FFZ)V"),
            remap = false,
            require = 0)
    private static void lrtacticalTweak$markBeforePlayLocalSound(ClientLevel level,
                                                                 double x,
                                                                 double y,
                                                                 double z,
                                                                 SoundEvent soundEvent,
                                                                 SoundSource source,
                                                                 float volume,
                                                                 float pitch,
                                                                 boolean distanceDelay) {
        // A null sound event is not marked but still reaches m_7785_, so the original call keeps
        // its behaviour in that case.
        if (soundEvent != null) {
            ActionSoundTracker.markActionSound(soundEvent.m_11660_());
        }
        level.m_7785_(x, y, z, soundEvent, source, volume, pitch, distanceDelay);
    }
}
