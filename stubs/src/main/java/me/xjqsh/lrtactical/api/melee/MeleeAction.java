// Stand-in for LRTactical's MeleeAction: an attack with its sound, cooldown and damage.
package me.xjqsh.lrtactical.api.melee;

import net.minecraft.sounds.SoundEvent;

public record MeleeAction(String name, SoundEvent sound, int coolDown, float damage) {
}
