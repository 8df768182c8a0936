/*
 * Builds the common Forge config spec in three sections: compatibility toggles for other mods, HUD
 * settings with a whitelist of throwable ids allowed to show a grenade indicator, and gameplay
 * toggles for grenade behaviour. Each push is closed by a pop before the next section opens, so
 * keys resolve as compatibility.*, hud.* and gameplay.*. SPEC is built only after all sections,
 * from the one builder shared by the static initializer.
 */
package dev.solrovik.lrtacticaltweak.config;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

public final class TweakCommonConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TACZ_TWEAKS_COMPAT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_HITMARKER_COMPAT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_EXPLOSIVE_ENHANCEMENT_COMPAT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_GRENADE_INDICATOR;
    public static final ForgeConfigSpec.BooleanValue ENABLE_FAST_GRENADE_SWAP;
    public static final ForgeConfigSpec.BooleanValue ENABLE_COOKED_GRENADE_FIX;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> GRENADE_INDICATOR_THROWABLE_IDS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // These three flags only switch integration behaviour on or off; each defaults to true.
        builder.push("compatibility");
        ENABLE_TACZ_TWEAKS_COMPAT = builder
                .comment("Enable LRTactical sound compatibility with TACZ Tweaks.")
                .define("enableTaczTweaksCompat", true);
        ENABLE_HITMARKER_COMPAT = builder
                .comment("Enable damage-free flashbang and Molotov hit confirmation for TACZ Hitmarker.")
                .define("enableHitmarkerCompat", true);
        ENABLE_EXPLOSIVE_ENHANCEMENT_COMPAT = builder
                .comment("When Explosive Enhancement is installed, suppress LRTactical's extra grenade explosion particles so Explosive Enhancement controls the visual effect.")
                .define("enableExplosiveEnhancementCompat", true);
        builder.pop();

        // Shares the "hud" section name with the client spec but belongs to this separate spec.
        builder.push("hud");
        ENABLE_GRENADE_INDICATOR = builder
                .comment("Show icons and off-screen direction arrows for whitelisted throwables and the fixed Molotov indicator.")
                .define("enableGrenadeIndicator", true);
        // Allowing an empty list lets every throwable indicator be hidden without the list being
        // rejected. Each entry must be a String for which ResourceLocation.m_135820_ returns
        // non-null; the default holds four lrtactical ids.
        GRENADE_INDICATOR_THROWABLE_IDS = builder
                .comment(
                        "LRTactical throwable data ids that may show a grenade indicator.",
                        "Remove an id to hide that throwable; add another valid namespace:path id to allow it.",
                        "Molotov is intentionally handled separately with a fixed two-block fire indicator.")
                .defineListAllowEmpty(
                        "grenadeIndicatorThrowableIds",
                        List.of(
                                "lrtactical:m67",
                                "lrtactical:rgn",
                                "lrtactical:flash_grenade",
                                "lrtactical:smoke_grenade"
                        ),
                        entry -> entry instanceof String id && ResourceLocation.m_135820_(id) != null);
        builder.pop();

        // Both gameplay flags default to true.
        builder.push("gameplay");
        ENABLE_FAST_GRENADE_SWAP = builder
                .comment(
                        "Skip the post-throw hold, re_draw animation, and LRTactical throwable cooldown",
                        "so the next grenade can be prepared immediately. This must be enabled on the server.")
                .define("enableFastGrenadeSwap", true);
        ENABLE_COOKED_GRENADE_FIX = builder
                .comment("Detonate a cooked LRTactical grenade whose fuse ran out before the throw, instead of leaving it inert.")
                .define("enableCookedGrenadeFix", true);
        builder.pop();

        // Built last so the spec contains all three sections.
        SPEC = builder.build();
    }

    /**
     * Holds static config handles only, so it is never instantiated.
     */
    private TweakCommonConfig() {
    }
}
