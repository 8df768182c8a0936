/*
 * Replaces the vanilla crosshair while the main-hand item's registry namespace is "lrtactical".
 * The crosshair pre-render event is cancelled for such items, so the vanilla crosshair never
 * draws. The handler then draws nothing if the item's animation state machine asks to hide the
 * crosshair or is playing an animation whose name contains "inspect". Otherwise it draws the
 * crosshair texture picked in TACZ's render config at the screen centre. The helper chain runs
 * from the event handler through the item check and the hide check, down to the per-track
 * animation scan; no state is kept between calls.
 */
package dev.solrovik.lrtacticaltweak.client.hud;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.tacz.guns.api.client.animation.DiscreteTrackArray;
import com.tacz.guns.api.client.animation.ObjectAnimation;
import com.tacz.guns.api.client.animation.ObjectAnimationRunner;
import com.tacz.guns.api.client.animation.statemachine.AnimationStateContext;
import com.tacz.guns.api.client.animation.statemachine.AnimationStateMachine;
import com.tacz.guns.api.client.animation.statemachine.LuaAnimationStateMachine;
import com.tacz.guns.client.renderer.crosshair.CrosshairType;
import com.tacz.guns.client.renderer.item.AnimateGeoItemRenderer;
import com.tacz.guns.config.client.RenderConfig;

import dev.solrovik.lrtacticaltweak.LRTacticalTweak;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = LRTacticalTweak.MOD_ID, value = Dist.CLIENT)
public final class CrosshairOverlayHandler {
    private static final String LRTACTICAL_MOD_ID = "lrtactical";

    private CrosshairOverlayHandler() {
    }

    /**
     * receiveCanceled makes this run even when another listener has already cancelled the event,
     * so an lrtactical item can still get the TACZ crosshair drawn.
     */
    @SubscribeEvent(receiveCanceled = true)
    public static void onRenderCrosshairOverlay(RenderGuiOverlayEvent.Pre event) {
        // Pre events for every other GUI overlay pass through untouched.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.CROSSHAIR.id())) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return;
        }
        ItemStack mainHandStack = mc.f_91074_.m_21205_();
        if (!isHoldingLrTacticalItem(mainHandStack)) {
            return;
        }
        // The cancel comes before the hide check, so the vanilla crosshair is suppressed on both
        // paths: the hidden one and the one that draws a replacement.
        event.setCanceled(true);
        if (shouldHideCrosshairForLrState(mc.f_91074_, mainHandStack)) {
            return;
        }
        renderTaczCrosshair(event.getGuiGraphics(), mc);
    }

    private static void renderTaczCrosshair(GuiGraphics graphics, Minecraft mc) {
        Options options = mc.f_91066_;
        if (!options.m_92176_().m_90612_() || options.f_92062_) {
            return;
        }
        MultiPlayerGameMode gameMode = mc.f_91072_;
        // A missing game mode or spectator mode leaves the screen with no crosshair at all,
        // because the vanilla overlay was already cancelled.
        if (gameMode == null || gameMode.m_105295_() == GameType.SPECTATOR) {
            return;
        }
        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();
        // The texture follows TACZ's client CROSSHAIR_TYPE setting, so changing that option
        // changes the crosshair shown for lrtactical items too.
        ResourceLocation texture = CrosshairType.getTextureLocation(RenderConfig.CROSSHAIR_TYPE.get());
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        // The 0.9 alpha tint is reset to opaque right after the blit, so later GUI draws are not
        // left translucent.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.9F);
        // The 16×16 texture is offset by half its size to centre it. For example, a 427×240 scaled
        // window gives a top-left of (213-8, 120-8) = (205, 112).
        graphics.m_280163_(texture, width / 2 - 8, height / 2 - 8, 0.0F, 0.0F, 16, 16, 16, 16);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * An empty stack, an item with no registry id, or any namespace other than "lrtactical" keeps
     * the vanilla crosshair.
     */
    private static boolean isHoldingLrTacticalItem(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return id != null && LRTACTICAL_MOD_ID.equals(id.m_135827_());
    }

    private static boolean shouldHideCrosshairForLrState(LocalPlayer player, ItemStack stack) {
        // Only items rendered by an AnimateGeoItemRenderer are examined. Any other renderer, or a
        // missing state machine, means the crosshair is shown.
        BlockEntityWithoutLevelRenderer renderer = IClientItemExtensions.of(stack).getCustomRenderer();
        if (!(renderer instanceof AnimateGeoItemRenderer<?> animateRenderer)) {
            return false;
        }
        LuaAnimationStateMachine stateMachine = animateRenderer.getStateMachine(stack);
        if (stateMachine == null) {
            return false;
        }
        AnimationStateContext context = stateMachine.getContext();
        // The context's own hide flag wins outright; the inspect-animation scan is only a
        // fallback.
        if (context != null && context.shouldHideCrossHair()) {
            return true;
        }
        return isInspectAnimationRunning(stateMachine, context);
    }

    private static boolean isInspectAnimationRunning(AnimationStateMachine<?> stateMachine, AnimationStateContext context) {
        if (context == null) {
            return false;
        }
        DiscreteTrackArray trackArray = context.getTrackArray();
        if (trackArray == null) {
            return false;
        }
        // Every track in the context's array is checked. Null or negative ids are skipped rather
        // than looked up in the animation controller.
        for (Integer trackId : trackArray) {
            if (trackId == null || trackId < 0) {
                continue;
            }
            ObjectAnimationRunner runner = stateMachine.getAnimationController().getAnimation(trackId);
            if (isInspectRunner(runner)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInspectRunner(ObjectAnimationRunner runner) {
        if (runner == null) {
            return false;
        }
        // A runner counts as active if it is running, pausing or holding. A stopped runner is
        // ignored even if its animation is an inspect animation.
        if (!runner.isRunning() && !runner.isPausing() && !runner.isHolding()) {
            return false;
        }
        // The transition target is checked too, so the crosshair also hides while a runner is
        // blending into an inspect animation.
        return isInspectAnimation(runner.getAnimation())
                || (runner.getTransitionTo() != null && isInspectAnimation(runner.getTransitionTo().getAnimation()));
    }

    /**
     * The match is a case-insensitive substring test. For example, "Inspect_Empty" lowercases to
     * "inspect_empty" and matches.
     */
    private static boolean isInspectAnimation(ObjectAnimation animation) {
        return animation != null
                && animation.name != null
                && animation.name.toLowerCase().contains("inspect");
    }
}
