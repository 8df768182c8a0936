// Stand-in for Minecraft's Item, with Forge's client extension hook.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item {
    private Object renderProperties;

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    public Object getRenderPropertiesInternal() {
        // Forge fills this in the constructor, client only.
        if (renderProperties == null) {
            initializeClient(properties -> renderProperties = properties);
        }
        return renderProperties;
    }
}
