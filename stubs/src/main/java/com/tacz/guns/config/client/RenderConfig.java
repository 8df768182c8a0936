// Stand-in for TaCZ's RenderConfig: the crosshair style setting, held in an in-memory client config.
package com.tacz.guns.config.client;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.tacz.guns.client.renderer.crosshair.CrosshairType;

import net.minecraftforge.common.ForgeConfigSpec;

public final class RenderConfig {
    public static final ForgeConfigSpec.ConfigValue<CrosshairType> CROSSHAIR_TYPE;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        CROSSHAIR_TYPE = builder.define("crosshairType", CrosshairType.DOT_1, CrosshairType.class::isInstance);
        ForgeConfigSpec spec = builder.build();
        // Unlike TaCZ's client config file, this stub holds the value in memory.
        CommentedConfig config = CommentedConfig.inMemory();
        spec.correct(config);
        spec.setConfig(config);
    }

    private RenderConfig() {
    }
}
