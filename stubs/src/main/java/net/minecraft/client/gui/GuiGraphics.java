// Stand-in for Minecraft's GuiGraphics: records each fill and blit with its corners after the pose and the shader colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public class GuiGraphics {
    public final List<Draw> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    /** A recorded draw: texture (null for a fill), corners on screen, fill colour and shader colour. */
    public record Draw(ResourceLocation texture, float x0, float y0, float x1, float y1, int color, float[] shaderColor) {
    }

    public PoseStack m_280168_() {
        return pose;
    }

    /** fill */
    public void m_280509_(int x0, int y0, int x1, int y1, int color) {
        record(null, x0, y0, x1, y1, color);
    }

    /** blit */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record(texture, x, y, x + width, y + height, -1);
    }

    /** blit at a blit offset */
    public void m_280398_(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record(texture, x, y, x + width, y + height, -1);
    }

    private void record(ResourceLocation texture, int x0, int y0, int x1, int y1, int color) {
        Vector3f from = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x0, y0, 0));
        Vector3f to = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x1, y1, 0));
        draws.add(new Draw(texture, from.x, from.y, to.x, to.y, color, RenderSystem.getShaderColor()));
    }
}
