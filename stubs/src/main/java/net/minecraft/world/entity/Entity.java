// Stand-in for Minecraft's Entity: position, box, level, owner team, ticks, fire and removal.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class Entity {
    private static int nextId;

    public final Map<Capability<?>, Object> capabilities = new HashMap<>();
    public Level level;
    public double x;
    public double y;
    public double z;
    public float yRot;
    public float xRot;
    public float width = 0.6F;
    public float height = 1.8F;
    public String team;
    public boolean crouching;
    public int f_19797_;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private int remainingFireTicks;
    private boolean removed;

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** getPosition(partialTick) */
    public Vec3 m_20318_(float partialTick) {
        // Ignores partialTick, where Minecraft interpolates from the previous tick's position.
        return new Vec3(x, y, z);
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /** getBbHeight */
    public float m_20206_() {
        return height;
    }

    /** distanceToSqr */
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
    }

    /** discard */
    public void m_146870_() {
        removed = true;
        level.entities.remove(this);
    }

    /** isAlliedTo: both on the same team. */
    public boolean m_7307_(Entity other) {
        return team != null && team.equals(other.team);
    }

    /** isCrouching */
    public boolean m_6047_() {
        return crouching;
    }

    public MinecraftServer m_20194_() {
        return level.server;
    }

    /** setSecondsOnFire */
    public void m_20254_(int seconds) {
        // Skips the fire-protection reduction Minecraft applies to living entities.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    /** hurt */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** tick: a burning entity takes fire damage once a second. */
    public void m_8119_() {
        f_19797_++;
        if (remainingFireTicks > 0 && !level.m_5776_()) {
            if (remainingFireTicks % 20 == 0) {
                m_6469_(new DamageSource(DamageTypeTags.f_268745_), 1.0F);
            }
            remainingFireTicks--;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        T value = (T) capabilities.get(capability);
        return value == null ? LazyOptional.empty() : LazyOptional.of(value);
    }
}
