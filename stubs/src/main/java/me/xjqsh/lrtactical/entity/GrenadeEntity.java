// Stand-in for LRTactical's GrenadeEntity: explodes with its radius and sends the explosion particles in batches.
package me.xjqsh.lrtactical.entity;

import java.util.List;

import me.xjqsh.lrtactical.item.throwable.explode.ExplodeThrowableData;
import me.xjqsh.lrtactical.util.ParticleUtil;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;

public class GrenadeEntity extends ThrowableItemEntity {
    public GrenadeEntity(ItemStack item, int life) {
        super(item, life);
    }

    public float getRadius() {
        return ((ExplodeThrowableData) getData()).getExplode().getRadius();
    }

    @Override
    public void onDeath(HitResult hitResult) {
        if (m_9236_() instanceof ServerLevel level) {
            float radius = getRadius();
            for (Entity entity : List.copyOf(level.entities)) {
                if (entity instanceof LivingEntity living && entity.m_20275_(x, y, z) <= radius * radius) {
                    living.m_6469_(new DamageSource(), radius * 4.0F);
                }
            }
            ParticleUtil.sendParticle(level, new Particle("explosion"), x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D, true);
            ParticleUtil.sendParticle(level, new Particle("smoke"), x, y, z, 40, radius / 2, radius / 2, radius / 2, 0.1D, true);
            ParticleUtil.sendParticle(level, new Particle("spark"), x, y, z, 20, radius / 2, radius / 2, radius / 2, 0.5D, true);
        }
        super.onDeath(hitResult);
    }

    /** An explosion particle kind. */
    public record Particle(String name) implements ParticleOptions {
    }
}
