// Stand-in for TaCZ's RenderConfig: the crosshair style setting.
package com.tacz.guns.config.client;

import com.tacz.guns.client.renderer.crosshair.CrosshairType;

import net.minecraftforge.common.ForgeConfigSpec;

public final class RenderConfig {
    public static final ForgeConfigSpec.ConfigValue<CrosshairType> CROSSHAIR_TYPE =
            new ForgeConfigSpec.Builder().define("crosshairType", CrosshairType.DOT_1, CrosshairType.class::isInstance);

    private RenderConfig() {
    }
}
