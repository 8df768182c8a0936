// Stand-in for LRTactical's MeleeItem: a melee weapon whose attack plays its swing sound, then hurts the targets.
package me.xjqsh.lrtactical.item;

import java.util.List;

import me.xjqsh.lrtactical.api.item.IMeleeWeapon;
import me.xjqsh.lrtactical.api.melee.MeleeAction;
import me.xjqsh.lrtactical.item.index.MeleeWeaponIndex;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MeleeItem extends Item implements IMeleeWeapon {
    private final MeleeWeaponIndex index;

    public MeleeItem(MeleeWeaponIndex index) {
        this.index = index;
    }

    /** A melee weapon is not charged: no use time. */
    public int getMaxUsingTick(ItemStack stack) {
        return 0;
    }

    @Override
    public int getAttackCoolDown(ItemStack stack, MeleeAction action, int actionCount) {
        return action.coolDown();
    }

    /** The swing is heard by the attacker's own client only. */
    @Override
    public void playMeleeSound(Player player, ResourceLocation sound, String action, float volume, float pitch, boolean local) {
        if (player.m_9236_().m_5776_()) {
            player.m_9236_().m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), new SoundEvent(sound),
                    SoundSource.PLAYERS, volume, pitch, false);
        }
    }

    public void attack(Player player, MeleeAction action, int actionCount, List<LivingEntity> targets, ItemStack stack) {
        lambda$attack$10(action, actionCount, player, action.damage(), targets, stack, index);
    }

    /** The body of the attack, named as the compiled lambda of LRTactical's attack is. */
    private void lambda$attack$10(MeleeAction action, int actionCount, Player player, float baseDamage,
                                  List<LivingEntity> targets, ItemStack stack, MeleeWeaponIndex index) {
        ((IMeleeWeapon) this).playMeleeSound(player, action.sound().m_11660_(), action.name(), 1.0F, 1.0F, false);
        for (LivingEntity target : targets) {
            target.m_6469_(new DamageSource(), baseDamage);
        }
    }
}
