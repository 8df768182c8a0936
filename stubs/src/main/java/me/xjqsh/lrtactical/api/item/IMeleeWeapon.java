// Stand-in for LRTactical's IMeleeWeapon: a melee weapon's cooldown and sounds.
package me.xjqsh.lrtactical.api.item;

import me.xjqsh.lrtactical.api.melee.MeleeAction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IMeleeWeapon {
    int getAttackCoolDown(ItemStack stack, MeleeAction action, int actionCount);

    void playMeleeSound(Player player, ResourceLocation sound, String action, float volume, float pitch, boolean local);
}
