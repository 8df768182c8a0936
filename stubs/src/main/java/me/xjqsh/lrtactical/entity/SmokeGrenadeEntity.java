// Stand-in for LRTactical's SmokeGrenadeEntity: a thrown smoke grenade.
package me.xjqsh.lrtactical.entity;

import net.minecraft.world.item.ItemStack;

public class SmokeGrenadeEntity extends ThrowableItemEntity {
    public SmokeGrenadeEntity(ItemStack item, int life) {
        super(item, life);
    }
}
