// Stand-in for LRTactical's ThrowableItemEntity: a thrown item that detonates on the server on the tick its count reaches its life (the fuse left at the throw); one thrown with none left never does.
package me.xjqsh.lrtactical.entity;

import me.xjqsh.lrtactical.api.item.IThrowable;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;

public class ThrowableItemEntity extends Projectile {
    private final ItemStack item;
    private int life;

    public ThrowableItemEntity(ItemStack item, int life) {
        this.item = item;
        this.life = life;
        this.width = 0.25F;
        this.height = 0.25F;
    }

    public ItemStack getItem() {
        return item;
    }

    /** The throwable data of the thrown item. */
    protected Object getData() {
        return ((IThrowable) item.m_41720_()).getThrowableIndex(item).orElseThrow().getData();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().m_5776_() && f_19797_ == life) {
            onDeath(null);
        }
    }

    /** Detonates; the entity is gone afterwards. */
    public void onDeath(HitResult hitResult) {
        m_146870_();
    }
}
