/*
 * Stops tracked action sounds whenever an lrtactical renderer built on TACZ's
 * AnimateGeoItemRenderer enters triggerAnimation, tryInit or tryExit. Each hook runs at method
 * head and never cancels, so the renderer's own logic continues afterwards. Renderers are
 * recognised by the package of their runtime class, so other renderers pass through untouched.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import dev.solrovik.lrtacticaltweak.client.sound.ActionSoundTracker;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.tacz.guns.client.renderer.item.AnimateGeoItemRenderer", remap = false)
public class ItemRendererActionSoundMixin {
    /**
     * A class matches only if its fully qualified name begins with this exact string, trailing dot
     * included.
     */
    @Unique
    private static final String LRTACTICAL_RENDERER_PREFIX = "me.xjqsh.lrtactical.client.renderer.item.";

    @Inject(method = "triggerAnimation", at = @At("HEAD"), remap = false, require = 0)
    private void lrtacticalTweak$onTriggerAnimation(ItemStack stack, String input, CallbackInfo ci) {
        if (this.lrtacticalTweak$isLrRenderer()) {
            ActionSoundTracker.stopActionSounds();
        }
    }

    @Inject(method = "tryInit", at = @At("HEAD"), remap = false, require = 0)
    private void lrtacticalTweak$onTryInit(ItemStack stack, Player player, float partialTick, CallbackInfo ci) {
        if (this.lrtacticalTweak$isLrRenderer()) {
            ActionSoundTracker.stopActionSounds();
        }
    }

    @Inject(method = "tryExit", at = @At("HEAD"), remap = false, require = 0)
    private void lrtacticalTweak$onTryExit(ItemStack stack, long putAwayTime, CallbackInfo ci) {
        if (this.lrtacticalTweak$isLrRenderer()) {
            ActionSoundTracker.stopActionSounds();
        }
    }

    @Unique
    private boolean lrtacticalTweak$isLrRenderer() {
        // getClass() returns the runtime subclass rather than the mixin target, so lrtactical
        // subclasses can be told apart from the base renderer. Subpackages also match, since only
        // the prefix is compared.
        return this.getClass().getName().startsWith(LRTACTICAL_RENDERER_PREFIX);
    }
}
