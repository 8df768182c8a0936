// Stand-in for LRTactical's SpEffectCloudEntity: a molotov's fire cloud, setting each living entity inside on fire.
package me.xjqsh.lrtactical.entity.sp;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class SpEffectCloudEntity extends Entity {
    private final Entity owner;
    private final int igniteSeconds;

    public SpEffectCloudEntity(Entity owner, float radius, int igniteSeconds) {
        this.owner = owner;
        this.igniteSeconds = igniteSeconds;
        this.width = radius * 2.0F;
        this.height = 1.0F;
    }

    /** getOwner */
    public Entity m_19749_() {
        return owner;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) {
            return;
        }
        AABB box = m_20191_();
        for (Entity entity : m_9236_().entities) {
            if (entity instanceof LivingEntity living
                    && entity.x >= box.f_82288_ && entity.x <= box.f_82291_
                    && entity.y >= box.f_82289_ && entity.y <= box.f_82292_
                    && entity.z >= box.f_82290_ && entity.z <= box.f_82293_) {
                living.m_20254_(igniteSeconds);
            }
        }
    }
}
