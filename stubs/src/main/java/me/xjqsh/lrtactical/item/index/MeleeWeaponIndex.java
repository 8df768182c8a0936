// Stand-in for LRTactical's MeleeWeaponIndex: a melee weapon's id.
package me.xjqsh.lrtactical.item.index;

import net.minecraft.resources.ResourceLocation;

public record MeleeWeaponIndex(ResourceLocation id) {
}
