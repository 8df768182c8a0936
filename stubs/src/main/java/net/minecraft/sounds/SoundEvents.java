// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /** PLAYER_ATTACK_SWEEP */
    public static final SoundEvent f_12317_ = new SoundEvent(new ResourceLocation("minecraft", "entity.player.attack.sweep"));

    private SoundEvents() {
    }
}
