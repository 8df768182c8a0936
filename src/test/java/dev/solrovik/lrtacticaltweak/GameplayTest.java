/*
 * Checks three gameplay tweaks in a client-side host: throwable and melee cooldowns as the held
 * hotbar slot changes, the throwable animation context replacing a redraw after a throw, and
 * cooked grenades whose fuse has run out. Each test starts from a fresh Loader.load into its own
 * temp directory. Each test ends by turning the matching TweakCommonConfig flag off and checking
 * that the stock behaviour returns.
 */
package dev.solrovik.lrtacticaltweak;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tacz.guns.api.client.animation.AnimationController;
import com.tacz.guns.api.client.animation.statemachine.AnimationStateContext;
import com.tacz.guns.api.client.animation.statemachine.AnimationStateMachine;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;

import host.Client;
import host.Loader;

import java.nio.file.Path;

import me.xjqsh.lrtactical.api.animation.ThrowableAnimationStateContext;
import me.xjqsh.lrtactical.capability.CustomItemCoolDowns;
import me.xjqsh.lrtactical.entity.GrenadeEntity;
import me.xjqsh.lrtactical.item.LrItems;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameplayTest {
    /**
     * Cooldown group keys passed to CustomItemCoolDowns, one for throwables and one for melee
     * weapons.
     */
    private static final ResourceLocation THROWABLE = new ResourceLocation("lrtactical", "throwable");
    private static final ResourceLocation MELEE = new ResourceLocation("lrtactical", "melee");

    @TempDir
    Path gameDir;

    @BeforeEach
    void load() throws Exception {
        Loader.load(Dist.CLIENT, gameDir);
    }

    @Test
    void fastGrenadeSwapDropsAndHidesCooldownsWhileHoldingAThrowable() {
        LocalPlayer player = Client.join();
        CustomItemCoolDowns cooldowns = new CustomItemCoolDowns(player);
        // Slot 0 holds the knife and slot 1 the M67; f_35977_ picks which of them is held.
        player.m_150109_().items[0] = new ItemStack(LrItems.KNIFE);
        player.m_150109_().items[1] = new ItemStack(LrItems.M67);
        cooldowns.addCooldown(MELEE, 20);

        // With the M67 held, a throwable cooldown is added, and the melee cooldown reads as off
        // even though it was set.
        player.m_150109_().f_35977_ = 1;
        cooldowns.addCooldown(THROWABLE, 20);
        assertFalse(cooldowns.isOnCooldown(MELEE));

        // Back on the knife, the melee cooldown shows again and the throwable one is gone, so
        // switching away drops it.
        player.m_150109_().f_35977_ = 0;
        assertTrue(cooldowns.isOnCooldown(MELEE));
        assertFalse(cooldowns.isOnCooldown(THROWABLE));

        // With fast swap off, a throwable cooldown added while the M67 is held stays.
        TweakCommonConfig.ENABLE_FAST_GRENADE_SWAP.set(false);
        player.m_150109_().f_35977_ = 1;
        cooldowns.addCooldown(THROWABLE, 20);
        assertTrue(cooldowns.isOnCooldown(THROWABLE));
    }

    /**
     * Starts "throw" and then the given animation on a fresh state machine bound to the context,
     * and returns its controller so callers can see what track 0 ended up with.
     */
    private static AnimationController run(AnimationStateContext context, String animation) {
        AnimationStateMachine<AnimationStateContext> machine = new AnimationStateMachine<>();
        machine.setContext(context);
        context.runAnimation("throw", 0, false, 0, 0.0F);
        context.runAnimation(animation, 0, false, 0, 0.0F);
        return machine.getAnimationController();
    }

    @Test
    void throwableContextHoldsWhileStackedAndStopsInsteadOfRedraw() {
        ThrowableAnimationStateContext context = new ThrowableAnimationStateContext();
        AnimationController controller = run(context, "re_draw");
        // After a throw, re_draw does not play: track 0 still holds the stopped throw, and the
        // context reports holding only once a stack count of 1 is set.
        assertEquals("throw", controller.getAnimation(0).getAnimation().name);
        assertFalse(controller.getAnimation(0).isRunning());
        assertFalse(context.isHolding(0));
        context.setStackCount(1);
        assertTrue(context.isHolding(0));

        // idle still runs normally, and a plain context, or the tweak switched off, lets re_draw
        // replace the throw.
        assertTrue(run(new ThrowableAnimationStateContext(), "idle").getAnimation(0).isRunning());
        assertEquals("re_draw", run(new AnimationStateContext(), "re_draw").getAnimation(0).getAnimation().name);
        TweakCommonConfig.ENABLE_FAST_GRENADE_SWAP.set(false);
        assertEquals("re_draw", run(new ThrowableAnimationStateContext(), "re_draw").getAnimation(0).getAnimation().name);
    }

    /**
     * Spawns an M67 with the given remaining life and ticks the level once, so a life of 0 or less
     * is tested on its first tick.
     */
    private static GrenadeEntity throwCooked(Level level, int life) {
        GrenadeEntity grenade = new GrenadeEntity(new ItemStack(LrItems.M67), life);
        level.m_7967_(grenade);
        level.tick();
        return grenade;
    }

    @Test
    void cookedGrenadeWithNoLifeLeftDetonatesOnTheServerOnly() {
        // m_213877_ is true for the zero-life grenade on a ServerLevel but false on a ClientLevel.
        // A life of -5 gives the same result as zero, and with the fix off the server grenade
        // stays false.
        assertTrue(throwCooked(new ServerLevel(new MinecraftServer()), 0).m_213877_());
        assertFalse(throwCooked(new ClientLevel(), 0).m_213877_());
        // Cooked five ticks past its fuse
        assertTrue(throwCooked(new ServerLevel(new MinecraftServer()), -5).m_213877_());

        TweakCommonConfig.ENABLE_COOKED_GRENADE_FIX.set(false);
        assertFalse(throwCooked(new ServerLevel(new MinecraftServer()), 0).m_213877_());
    }
}
