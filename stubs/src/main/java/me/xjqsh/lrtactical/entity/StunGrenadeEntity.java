// Stand-in for LRTactical's StunGrenadeEntity: a flashbang that stuns each living entity in its radius.
package me.xjqsh.lrtactical.entity;

import java.util.List;

import me.xjqsh.lrtactical.item.throwable.flash.StunThrowableData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;

public class StunGrenadeEntity extends ThrowableItemEntity {
    public StunGrenadeEntity(ItemStack item, int life) {
        super(item, life);
    }

    public StunThrowableData.StunData getData() {
        return ((StunThrowableData) super.getData()).getStunData();
    }

    @Override
    public void onDeath(HitResult hitResult) {
        if (!m_9236_().m_5776_()) {
            StunThrowableData.StunData data = getData();
            for (Entity entity : List.copyOf(m_9236_().entities)) {
                if (entity instanceof LivingEntity living && entity.m_20275_(x, y, z) <= data.getRadius() * data.getRadius()) {
                    calculateAndApplyEffect(this, living, data);
                }
            }
        }
        super.onDeath(hitResult);
    }

    public static void calculateAndApplyEffect(Entity starter, LivingEntity target, StunThrowableData.StunData data) {
        target.m_7292_(new MobEffectInstance(new ResourceLocation("minecraft", "blindness"), data.getDuration()));
    }
}
