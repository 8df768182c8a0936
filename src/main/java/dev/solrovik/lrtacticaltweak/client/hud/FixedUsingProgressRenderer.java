/*
 * Draws a 32×4 progress bar just below the crosshair for lrtactical items. It shows use-charge
 * progress in white, a red cook overlay for cookable throwables once their prepare time has
 * passed, and a cooldown bar read from a combat capability. All contact with the items, throwable
 * data and capability goes through reflection by method name. A missing method or an unexpected
 * return type yields a fallback value, and then nothing is drawn. render is the single public
 * entry point and is gated by a client config flag; the capability lookup is cached in two static
 * fields after its first call.
 */
package dev.solrovik.lrtacticaltweak.client.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.solrovik.lrtacticaltweak.config.TweakClientConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;

public final class FixedUsingProgressRenderer {
    private static final String LRTACTICAL_MOD_ID = "lrtactical";
    private static final ResourceLocation ARROW_TEXTURE = new ResourceLocation(LRTACTICAL_MOD_ID, "textures/gui/arrow.png");

    /**
     * The flag records that the lookup was attempted, not that it succeeded. A failed lookup
     * leaves combatCapability null for the rest of the session.
     */
    private static boolean capabilityResolved;
    private static Capability<?> combatCapability;

    private FixedUsingProgressRenderer() {
    }

    public static void render(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        if (!TweakClientConfig.SHOW_ACTION_BAR_INDICATOR.get()) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }

        ItemStack mainHandStack = player.m_21205_();
        // The main-hand item must be from "lrtactical" and expose a public
        // getMaxUsingTick(ItemStack); otherwise neither bar is drawn.
        if (!isCustomItem(mainHandStack)) {
            return;
        }

        ItemStack useStack = player.m_21211_();
        // The charge bar is drawn only when the stack being used matches the main-hand stack
        // according to the item's isSame, or plain item comparison.
        if (isCustomItem(useStack) && isSameCustomItem(useStack, mainHandStack)) {
            renderUsingProgress(player, guiGraphics, useStack, screenWidth, screenHeight);
        }

        // The cooldown bar uses the same x/y as the charge bar, so if both are active they draw
        // over each other.
        renderCooldownProgress(player, guiGraphics, screenWidth, screenHeight);
    }

    private static void renderUsingProgress(Player player, GuiGraphics guiGraphics, ItemStack stack, int screenWidth, int screenHeight) {
        // A fallback of 0 makes items without a usable max tick skip the bar.
        float maxTick = invokeFloat(stack.m_41720_(), "getMaxUsingTick", new Class<?>[]{ItemStack.class}, 0.0F, stack);
        if (maxTick <= 0.0F) {
            return;
        }

        int usingTick = player.m_21252_();
        // Progress is clamped to 1. For example, 10 ticks used with a max of 20 gives 0.5, which
        // is a 16-pixel-wide bar.
        float progress = Math.min(1.0F, usingTick / maxTick);

        int x = screenWidth / 2 - 16;
        int y = screenHeight / 2 + 16;
        // Pulse the bar once fully charged
        int alpha = progress == 1.0F ? (int) (80.0D + 80.0D * Math.sin(usingTick / 2.0F)) : 128;
        // The colour is white with the computed alpha in the top byte. Alpha is 128 (0x80FFFFFF)
        // while charging and pulses between 0 and 160 once full; the bar width is truncated to
        // whole pixels.
        guiGraphics.m_280509_(x, y, (int) (x + progress * 32.0F), y + 4, 0x00FFFFFF | (alpha << 24));

        renderThrowableCookProgress(player, guiGraphics, stack, x, y, alpha);
    }

    private static void renderThrowableCookProgress(Player player, GuiGraphics guiGraphics, ItemStack stack, int x, int y, int alpha) {
        Object optionalObj = invokeObject(stack.m_41720_(), "getThrowableIndex", new Class<?>[]{ItemStack.class}, stack);
        // The cook overlay is skipped unless getThrowableIndex returns a non-empty Optional.
        if (!(optionalObj instanceof Optional<?> optional) || optional.isEmpty()) {
            return;
        }
        Object index = optional.get();
        Object data = invokeObject(index, "getData", new Class<?>[0]);
        if (data == null) {
            return;
        }

        boolean cookable = invokeBoolean(data, "isCookable", new Class<?>[0], false);
        int prepareTime = invokeInt(data, "getPrepareTime", new Class<?>[0], -1);
        // Cooking starts only after the prepare phase. A missing prepare time (fallback -1) or a
        // non-cookable throwable draws no red bar.
        if (!cookable || prepareTime < 0 || player.m_21252_() < prepareTime) {
            return;
        }

        Object entityData = invokeObject(data, "getEntityData", new Class<?>[0]);
        int lifeTime = entityData == null ? -1 : invokeInt(entityData, "getLifeTime", new Class<?>[0], -1);
        if (lifeTime <= 0) {
            return;
        }

        // For example, a prepare time of 10 at 25 ticks used gives cookTick 15; with a life time
        // of 60 that is 0.25, so the red bar is 8 pixels wide.
        int cookTick = player.m_21252_() - prepareTime;
        float cookProgress = Math.min(1.0F, (float) cookTick / lifeTime);
        // The red bar is drawn over the white bar at the same position and alpha, so it shows how
        // much of the fuse is used.
        guiGraphics.m_280509_(x, y, (int) (x + cookProgress * 32.0F), y + 4, 0x00FF0000 | (alpha << 24));

        if (player.m_6047_()) {
            RenderSystem.enableBlend();
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.7F);
            // The 8×4 arrow spans x+12 to x+20, which centres it under the 32-wide bar, and it
            // sits 2 pixels below the bar's bottom edge at y+4.
            guiGraphics.m_280163_(ARROW_TEXTURE, x + 12, y + 6, 0.0F, 0.0F, 8, 4, 8, 4);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.disableBlend();
        }
    }

    private static void renderCooldownProgress(Player player, GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        Capability<?> capability = getCombatCapability();
        if (capability == null) {
            return;
        }

        // The capability is fetched lazily, and the bar draws only if the player actually carries
        // it.
        player.getCapability(capability).ifPresent(cap -> {
            int coolDownTick = invokeInt(cap, "getCoolDownTick", new Class<?>[0], 0);
            int lastMaxTick = invokeInt(cap, "getLastMaxTick", new Class<?>[0], 0);
            // The fallbacks of 0 mean a failed reflective call also hides the bar.
            if (coolDownTick <= 0 || lastMaxTick <= 0) {
                return;
            }

            // The ratio is inverted so the bar fills as the cooldown drains. For example, 5 ticks
            // left of 20 gives 1 - 0.25 = 0.75, which is 24 pixels.
            float progress = 1.0F - Math.min(1.0F, (float) coolDownTick / lastMaxTick);
            int x = screenWidth / 2 - 16;
            int y = screenHeight / 2 + 16;
            int alpha = progress == 1.0F ? (int) (80.0D + 80.0D * Math.sin(coolDownTick / 2.0F)) : 128;
            guiGraphics.m_280509_(x, y, (int) (x + progress * 32.0F), y + 4, 0x00FFFFFF | (alpha << 24));
        });
    }

    // Looks up the combat capability once via reflection and caches the result
    private static Capability<?> getCombatCapability() {
        if (capabilityResolved) {
            return combatCapability;
        }
        capabilityResolved = true;
        try {
            // The provider class is found by name, so if it is absent a ClassNotFoundException
            // leaves the capability null. A CAPABILITY field holding anything other than a
            // Capability also leaves it null.
            Class<?> providerClass = Class.forName("me.xjqsh.lrtactical.capability.CombatPropertiesProvider");
            Field capabilityField = providerClass.getField("CAPABILITY");
            Object capabilityObj = capabilityField.get(null);
            if (capabilityObj instanceof Capability<?> capability) {
                combatCapability = capability;
            }
        } catch (ReflectiveOperationException ignored) {
            combatCapability = null;
        }
        return combatCapability;
    }

    private static boolean isCustomItem(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return id != null
                && LRTACTICAL_MOD_ID.equals(id.m_135827_())
                && hasMethod(stack.m_41720_(), "getMaxUsingTick", ItemStack.class);
    }

    private static boolean isSameCustomItem(ItemStack stackA, ItemStack stackB) {
        // If isSame is missing or returns a non-Boolean, the comparison falls back to
        // ItemStack.m_41656_.
        Object result = invokeObject(stackA.m_41720_(), "isSame", new Class<?>[]{ItemStack.class, ItemStack.class}, stackA, stackB);
        if (result instanceof Boolean flag) {
            return flag;
        }
        return ItemStack.m_41656_(stackA, stackB);
    }

    private static boolean hasMethod(Object owner, String name, Class<?>... parameterTypes) {
        if (owner == null) {
            return false;
        }
        try {
            // getMethod finds only public methods, including inherited ones.
            owner.getClass().getMethod(name, parameterTypes);
            return true;
        } catch (NoSuchMethodException ignored) {
            return false;
        }
    }

    private static int invokeInt(Object owner, String name, Class<?>[] parameterTypes, int fallback, Object... args) {
        Object value = invokeObject(owner, name, parameterTypes, args);
        // Any non-Number result, including null from a failed call, yields the fallback.
        return value instanceof Number number ? number.intValue() : fallback;
    }

    private static float invokeFloat(Object owner, String name, Class<?>[] parameterTypes, float fallback, Object... args) {
        Object value = invokeObject(owner, name, parameterTypes, args);
        return value instanceof Number number ? number.floatValue() : fallback;
    }

    private static boolean invokeBoolean(Object owner, String name, Class<?>[] parameterTypes, boolean fallback, Object... args) {
        Object value = invokeObject(owner, name, parameterTypes, args);
        return value instanceof Boolean flag ? flag : fallback;
    }

    /**
     * Failed lookups or invocations, including exceptions thrown inside the target method, are
     * reported as null. Callers therefore cannot tell a failure apart from a real null or a void
     * return.
     */
    private static Object invokeObject(Object owner, String name, Class<?>[] parameterTypes, Object... args) {
        if (owner == null) {
            return null;
        }
        try {
            Method method = owner.getClass().getMethod(name, parameterTypes);
            return method.invoke(owner, args);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }
}
