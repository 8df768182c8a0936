// Stand-in for TaCZ's CrosshairType: the crosshair styles and their textures.
package com.tacz.guns.client.renderer.crosshair;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public enum CrosshairType {
    DOT_1,
    CROSS_1;

    public static ResourceLocation getTextureLocation(CrosshairType type) {
        return new ResourceLocation("tacz", "textures/crosshair/" + type.name().toLowerCase(Locale.ROOT) + ".png");
    }
}
