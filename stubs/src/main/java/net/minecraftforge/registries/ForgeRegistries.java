// Stand-in for Forge's ForgeRegistries: the item registry, the same one as Minecraft's.
package net.minecraftforge.registries;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = BuiltInRegistries.f_257033_;

    private ForgeRegistries() {
    }
}
