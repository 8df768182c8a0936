// Stand-in for Minecraft's DamageTypeTags: the damage type tags the mod reads.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public final class DamageTypeTags {
    /** IS_FIRE */
    public static final TagKey<Object> f_268745_ = new TagKey<>(new ResourceLocation("minecraft", "is_fire"));

    private DamageTypeTags() {
    }
}
