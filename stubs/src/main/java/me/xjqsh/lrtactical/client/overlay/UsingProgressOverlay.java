// Stand-in for LRTactical's UsingProgressOverlay: its own use-progress bar under the crosshair.
package me.xjqsh.lrtactical.client.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public class UsingProgressOverlay {
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && player.m_21252_() > 0) {
            int x = screenWidth / 2 - 16;
            guiGraphics.m_280509_(x, screenHeight / 2 + 16, x + Math.min(32, player.m_21252_()), screenHeight / 2 + 20, 0x80FFFFFF);
        }
    }
}
