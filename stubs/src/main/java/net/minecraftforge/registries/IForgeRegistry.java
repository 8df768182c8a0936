// Stand-in for Forge's IForgeRegistry: looks up the id of a registered object.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceLocation getKey(V value);
}
