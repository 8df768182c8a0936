/*
 * Replaces LRTactical's using-progress overlay on the client with this mod's renderer. The
 * injection runs at the head of the target's render method, cancels it, and passes the graphics
 * context and screen size to FixedUsingProgressRenderer.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import dev.solrovik.lrtacticaltweak.client.hud.FixedUsingProgressRenderer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "me.xjqsh.lrtactical.client.overlay.UsingProgressOverlay", remap = false)
public class UsingProgressOverlayMixin {
    /**
     * Cancels the original LRTactical using-progress overlay and draws the fixed progress bar instead.
     */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void lrtacticalTweak$replaceOriginalOverlay(ForgeGui gui, GuiGraphics guiGraphics,
                                                        float partialTick,
                                                        int screenWidth, int screenHeight,
                                                        CallbackInfo ci) {
        // Cancelling at HEAD means none of the original body runs, so only the replacement bar is
        // drawn.
        ci.cancel();
        FixedUsingProgressRenderer.render(guiGraphics, screenWidth, screenHeight);
    }
}
