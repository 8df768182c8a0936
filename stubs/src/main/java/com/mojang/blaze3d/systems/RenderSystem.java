// Stand-in for Mojang's RenderSystem: keeps the shader colour; blending is not modelled.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

public final class RenderSystem {
    private static float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};

    private RenderSystem() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor = new float[]{red, green, blue, alpha};
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    /**
     * Does nothing in this stub, unlike Minecraft's RenderSystem, which turns on GL blending.
     */
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor destination) {
    }
}
