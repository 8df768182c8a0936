// Stand-in for Forge's IClientItemExtensions: an item's client-side properties, such as its custom renderer.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    static IClientItemExtensions of(ItemStack stack) {
        return stack.m_41720_() != null && stack.m_41720_().getRenderPropertiesInternal() instanceof IClientItemExtensions extensions
                ? extensions : DEFAULT;
    }

    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        // Null here, where Forge's default returns the game's block entity renderer.
        return null;
    }
}
