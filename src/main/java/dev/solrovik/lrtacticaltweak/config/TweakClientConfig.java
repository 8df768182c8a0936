/*
 * Builds the client-side Forge config spec for HUD settings: a toggle for the action progress bar,
 * a hex tint for grenade indicators, and four inset values that shrink the grenade indicator's
 * safe zone from each screen edge. The static initializer defines every value on one builder and
 * builds SPEC only at the end, so all value handles exist before SPEC is handed out.
 */
package dev.solrovik.lrtacticaltweak.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class TweakClientConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue SHOW_ACTION_BAR_INDICATOR;
    public static final ForgeConfigSpec.ConfigValue<String> GRENADE_INDICATOR_COLOR;
    public static final ForgeConfigSpec.IntValue GRENADE_INDICATOR_INSET_LEFT;
    public static final ForgeConfigSpec.IntValue GRENADE_INDICATOR_INSET_TOP;
    public static final ForgeConfigSpec.IntValue GRENADE_INDICATOR_INSET_RIGHT;
    public static final ForgeConfigSpec.IntValue GRENADE_INDICATOR_INSET_BOTTOM;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Every value defined between this push and the matching pop sits under the "hud" table,
        // so the keys read as hud.showActionBarIndicator and so on.
        builder.push("hud");
        SHOW_ACTION_BAR_INDICATOR = builder
                .comment("Render the small LRTactical action progress/cooldown bar near the crosshair.")
                .define("showActionBarIndicator", true);
        // The validator accepts only a String of '#' followed by exactly six hex digits: "#FF3B30"
        // passes, while "FF3B30" or "#F00" is rejected.
        GRENADE_INDICATOR_COLOR = builder
                .comment("RGB tint applied to grenade, smoke, Molotov, and direction-arrow indicators. Format: #RRGGBB.")
                .define("grenadeIndicatorColor", "#FF3B30", value ->
                        value instanceof String color && color.matches("#[0-9a-fA-F]{6}"));
        // All four insets share the range 0 to 4096, so a negative or larger stored value is out
        // of range for the spec.
        GRENADE_INDICATOR_INSET_LEFT = builder
                .comment("Additional grenade-indicator safe-zone inset from the left edge, in GUI pixels.")
                .defineInRange("grenadeIndicatorInsetLeft", 0, 0, 4096);
        GRENADE_INDICATOR_INSET_TOP = builder
                .comment("Additional grenade-indicator safe-zone inset from the top edge, in GUI pixels.")
                .defineInRange("grenadeIndicatorInsetTop", 0, 0, 4096);
        GRENADE_INDICATOR_INSET_RIGHT = builder
                .comment("Additional grenade-indicator safe-zone inset from the right edge, in GUI pixels.")
                .defineInRange("grenadeIndicatorInsetRight", 0, 0, 4096);
        // Bottom is the only inset with a nonzero default (48); the other three default to 0.
        GRENADE_INDICATOR_INSET_BOTTOM = builder
                .comment("Additional grenade-indicator safe-zone inset from the bottom edge, in GUI pixels. Increase this to clear the hotbar.")
                .defineInRange("grenadeIndicatorInsetBottom", 48, 0, 4096);
        builder.pop();

        // Built after the last pop, so the spec covers every value defined above.
        SPEC = builder.build();
    }

    /**
     * Holds static config handles only, so it is never instantiated.
     */
    private TweakClientConfig() {
    }
}
