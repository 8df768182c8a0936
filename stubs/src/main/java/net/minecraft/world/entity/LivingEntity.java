// Stand-in for Minecraft's LivingEntity: health, effects, hands and the item in use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public float health = 20.0F;
    public ItemStack offHand = ItemStack.f_41583_;
    public ItemStack useItem = ItemStack.f_41583_;
    public int useItemTicks;

    /** getMainHandItem */
    public ItemStack m_21205_() {
        // Always empty here, where Minecraft returns the main-hand stack.
        return ItemStack.f_41583_;
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return offHand;
    }

    /** getUseItem */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getTicksUsingItem */
    public int m_21252_() {
        return useItemTicks;
    }

    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) {
        return effects.add(effect);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No armor, invulnerability or death handling, unlike Minecraft.
        health -= amount;
        return true;
    }
}
