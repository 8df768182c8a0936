/*
 * Serves as the mod's entry point: the constructor runs when the mod loads, sets up networking,
 * then registers the common config file. It registers the client config file only when running on
 * the client distribution.
 */
package dev.solrovik.lrtacticaltweak;

import dev.solrovik.lrtacticaltweak.config.TweakClientConfig;
import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;
import dev.solrovik.lrtacticaltweak.network.TweakNetwork;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(LRTacticalTweak.MOD_ID)
public class LRTacticalTweak {
    public static final String MOD_ID = "lrtactical_tweak";

    public LRTacticalTweak() {
        TweakNetwork.init();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TweakCommonConfig.SPEC, "lrtactical_tweak-common.toml");
        // The client spec is registered only on the client, so a dedicated server never creates or
        // reads the client config file.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, TweakClientConfig.SPEC, "lrtactical_tweak-client.toml");
        }
    }
}
