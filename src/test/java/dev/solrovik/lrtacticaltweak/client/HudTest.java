/*
 * Renders client HUD frames through the test host and checks what the tweak draws. That covers the
 * TACZ crosshair in place of the vanilla one for lrtactical items, an action bar for use charge,
 * cooking and melee cooldown, and indicator icons and arrows for nearby grenades and molotov
 * clouds. Every test starts with the M67 in slot 0, and each call to draws or fills renders a new
 * frame, so it shows any state changed just before. Draws are told apart by texture, and
 * untextured draws count as action bar fills.
 */
package dev.solrovik.lrtacticaltweak.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tacz.guns.api.client.animation.ObjectAnimation;
import com.tacz.guns.api.client.animation.ObjectAnimationRunner;
import com.tacz.guns.client.renderer.crosshair.CrosshairType;
import com.tacz.guns.client.renderer.item.AnimateGeoItemRenderer;
import com.tacz.guns.config.client.RenderConfig;

import dev.solrovik.lrtacticaltweak.config.TweakClientConfig;
import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;

import host.Client;
import host.Loader;

import java.nio.file.Path;
import java.util.List;

import me.xjqsh.lrtactical.api.melee.MeleeAction;
import me.xjqsh.lrtactical.capability.CombatProperties;
import me.xjqsh.lrtactical.capability.CombatPropertiesProvider;
import me.xjqsh.lrtactical.entity.GrenadeEntity;
import me.xjqsh.lrtactical.entity.ThrowableItemEntity;
import me.xjqsh.lrtactical.entity.sp.SpEffectCloudEntity;
import me.xjqsh.lrtactical.item.LrItems;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudTest {
    /**
     * The texture for DOT_1, the crosshair type these tests expect everywhere except the one test
     * that briefly changes it.
     */
    private static final ResourceLocation TACZ_CROSSHAIR = CrosshairType.getTextureLocation(CrosshairType.DOT_1);
    private static final ResourceLocation GRENADE_ICON = new ResourceLocation("lrtactical_tweak", "textures/gui/grenade_indicator.png");
    private static final ResourceLocation MOLOTOV_ICON = new ResourceLocation("lrtactical_tweak", "textures/gui/molotov_indicator.png");
    private static final ResourceLocation ARROW = new ResourceLocation("lrtactical_tweak", "textures/gui/direction_arrow.png");

    @TempDir
    Path gameDir;
    private LocalPlayer player;

    @BeforeEach
    void load() throws Exception {
        Loader.load(Dist.CLIENT, gameDir);
        player = Client.join();
        hold(new ItemStack(LrItems.M67));
    }

    /**
     * Replaces the stack in slot 0, the slot these tests hold, without touching the selected slot.
     */
    private void hold(ItemStack stack) {
        player.m_150109_().items[0] = stack;
    }

    /**
     * Calls Client.frame each time, so two calls look at two separate frames.
     */
    private static List<GuiGraphics.Draw> draws(ResourceLocation texture) {
        return Client.frame().draws.stream().filter(draw -> texture.equals(draw.texture())).toList();
    }

    /**
     * Untextured draws are the action bar's coloured fills; texture == null is what sets them
     * apart from icon draws.
     */
    private static List<GuiGraphics.Draw> fills() {
        return Client.frame().draws.stream().filter(draw -> draw.texture() == null).toList();
    }

    /**
     * Places the entity at x 0, y 64 and the given z in the client level; in these tests positive
     * z is ahead of the player and negative z is behind.
     */
    private static Entity spawn(Entity entity, double z) {
        entity.setPos(0.0D, 64.0D, z);
        Minecraft.m_91087_().f_91073_.m_7967_(entity);
        return entity;
    }

    @Test
    void lrtacticalItemShowsTaczCrosshairAtCentreInsteadOfVanilla() {
        List<GuiGraphics.Draw> draws = Client.frame().draws;

        assertTrue(draws.stream().noneMatch(draw -> Client.GUI_ICONS.equals(draw.texture())));
        GuiGraphics.Draw crosshair = draws.stream().filter(draw -> TACZ_CROSSHAIR.equals(draw.texture())).findFirst().orElseThrow();
        // A 16x16 quad from 192 to 208 across and 142 to 158 down, centred on (200, 150), the
        // middle of the 400x300 screen.
        assertArrayEquals(new float[]{192, 142, 208, 158}, new float[]{crosshair.x0(), crosshair.y0(), crosshair.x1(), crosshair.y1()});

        // The crosshair follows TACZ's own CROSSHAIR_TYPE setting; the finally block puts DOT_1
        // back so later tests see the value they expect.
        RenderConfig.CROSSHAIR_TYPE.set(CrosshairType.CROSS_1);
        try {
            assertEquals(1, draws(CrosshairType.getTextureLocation(CrosshairType.CROSS_1)).size());
            assertTrue(draws(TACZ_CROSSHAIR).isEmpty());
        } finally {
            RenderConfig.CROSSHAIR_TYPE.set(CrosshairType.DOT_1);
        }
    }

    @Test
    void noCrosshairWhileHiddenByStateInspectCameraGuiOrSpectator() {
        ItemStack stack = player.m_21205_();
        AnimateGeoItemRenderer<?> renderer = (AnimateGeoItemRenderer<?>) IClientItemExtensions.of(stack).getCustomRenderer();
        // Each of these hides the crosshair and is undone before the next: the Inspect_Empty
        // animation, a pending transition to an inspect animation, and the context's hide flag.
        renderer.triggerAnimation(stack, "Inspect_Empty");
        assertTrue(draws(TACZ_CROSSHAIR).isEmpty());
        renderer.triggerAnimation(stack, "idle");
        assertEquals(1, draws(TACZ_CROSSHAIR).size());
        renderer.getStateMachine(stack).getAnimationController().getAnimation(0)
                .setTransitionTo(new ObjectAnimationRunner(new ObjectAnimation("inspect")));
        assertTrue(draws(TACZ_CROSSHAIR).isEmpty());
        // Stopping track 0 ends the pending inspect and brings the crosshair back.
        renderer.getStateMachine(stack).getAnimationController().getAnimation(0).setState("stopped");
        assertEquals(1, draws(TACZ_CROSSHAIR).size());

        renderer.getStateMachine(stack).getContext().setShouldHideCrossHair(true);
        assertTrue(draws(TACZ_CROSSHAIR).isEmpty());
        renderer.getStateMachine(stack).getContext().setShouldHideCrossHair(false);

        Minecraft minecraft = Minecraft.m_91087_();
        // Third person, the options flag f_92062_ and spectator mode also hide it; in spectator
        // the vanilla crosshair is gone too.
        minecraft.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        assertTrue(draws(TACZ_CROSSHAIR).isEmpty());
        minecraft.f_91066_.cameraType = CameraType.FIRST_PERSON;
        minecraft.f_91066_.f_92062_ = true;
        assertTrue(draws(TACZ_CROSSHAIR).isEmpty());
        minecraft.f_91066_.f_92062_ = false;
        minecraft.f_91072_.gameType = GameType.SPECTATOR;
        assertTrue(draws(TACZ_CROSSHAIR).isEmpty());
        assertTrue(draws(Client.GUI_ICONS).isEmpty());
    }

    @Test
    void otherItemsKeepTheVanillaCrosshair() {
        // A plain Item gets exactly one vanilla icons draw and no TACZ crosshair.
        hold(new ItemStack(new Item()));

        assertEquals(1, draws(Client.GUI_ICONS).size());
        assertTrue(draws(TACZ_CROSSHAIR).isEmpty());
    }

    @Test
    void actionBarShowsUseChargeThenCookReplacingLrtacticalOverlay() {
        // Five ticks into using the held M67 gives a single fill 8 wide in half-transparent white,
        // alpha 0x80.
        player.useItem = player.m_21205_();
        player.useItemTicks = 5;
        List<GuiGraphics.Draw> fills = fills();
        assertEquals(1, fills.size());
        assertEquals(8.0F, fills.get(0).x1() - fills.get(0).x0());
        assertEquals(0x80FFFFFF, fills.get(0).color());

        // At 25 ticks while crouching, the first fill is 32 wide and a second, red fill 8 wide is
        // added, with lrtactical's arrow texture drawn once.
        player.useItemTicks = 25;
        player.crouching = true;
        fills = fills();
        assertEquals(2, fills.size());
        assertEquals(32.0F, fills.get(0).x1() - fills.get(0).x0());
        assertEquals(8.0F, fills.get(1).x1() - fills.get(1).x0());
        assertEquals(0xFF0000, fills.get(1).color() & 0xFFFFFF);
        assertEquals(1, draws(new ResourceLocation("lrtactical", "textures/gui/arrow.png")).size());

        // With the client option off, no fills are drawn at all.
        TweakClientConfig.SHOW_ACTION_BAR_INDICATOR.set(false);
        assertTrue(fills().isEmpty());
    }

    @Test
    void actionBarShowsCooldownFromCombatCapability() {
        hold(new ItemStack(LrItems.KNIFE));
        CombatProperties combat = (CombatProperties) player.capabilities.get(CombatPropertiesProvider.CAPABILITY);
        // The knife's bar is driven by the combat capability: after ten of its ticks the single
        // fill is 16 wide.
        combat.preAttack(new MeleeAction("slash", SoundEvents.f_12317_, 20, 4.0F));
        for (int tick = 0; tick < 10; tick++) {
            combat.tick();
        }

        List<GuiGraphics.Draw> fills = fills();
        assertEquals(1, fills.size());
        assertEquals(16.0F, fills.get(0).x1() - fills.get(0).x0());
    }

    @Test
    void listedGrenadeAheadGetsIconTintedByConfiguredColour() {
        // The hex string from config becomes the icon's shader colour in RGBA order, so #00FF00
        // gives 0, 1, 0, 1.
        TweakClientConfig.GRENADE_INDICATOR_COLOR.set("#00FF00");
        spawn(new GrenadeEntity(new ItemStack(LrItems.M67), 60), 4.0D);

        GuiGraphics.Draw icon = draws(GRENADE_ICON).get(0);
        // A listed M67 four blocks ahead draws a 16-wide icon centred at x 200, the middle of the
        // screen.
        assertEquals(200.0F, (icon.x0() + icon.x1()) / 2, 0.01F);
        assertEquals(16.0F, icon.x1() - icon.x0(), 0.01F);
        assertArrayEquals(new float[]{0.0F, 1.0F, 0.0F, 1.0F}, icon.shaderColor());
    }

    @Test
    void grenadeBehindGetsArrowOnSafeZoneEdgeAndIconBesideIt() {
        spawn(new GrenadeEntity(new ItemStack(LrItems.M67), 60), -4.0D);

        GuiGraphics.Draw arrow = draws(ARROW).get(0);
        // Safe zone: 12 from each edge, 12 + 48 from the bottom of the 400x300 screen.
        assertEquals(240.0F, (arrow.y0() + arrow.y1()) / 2, 0.01F);
        // The icon is centred at 224, 16 above the arrow's centre of 240, which is 300 minus 12
        // minus 48.
        GuiGraphics.Draw icon = draws(GRENADE_ICON).get(0);
        assertEquals(224.0F, (icon.y0() + icon.y1()) / 2, 0.01F);
    }

    @Test
    void noIconForUnlistedTeammatesOutOfRangeOrThrownMolotov() {
        // Four cases, none of which may get an icon: an RGN left off the list, a listed M67 6.5
        // blocks out, a thrown molotov item, and an M67 whose owner is on the player's team.
        TweakCommonConfig.GRENADE_INDICATOR_THROWABLE_IDS.set(List.of("lrtactical:m67"));
        spawn(new GrenadeEntity(new ItemStack(LrItems.RGN), 60), 4.0D);
        spawn(new GrenadeEntity(new ItemStack(LrItems.M67), 60), 6.5D);
        spawn(new ThrowableItemEntity(new ItemStack(LrItems.MOLOTOV), 60), 3.0D);
        Player mate = new Player();
        mate.team = "blue";
        player.team = "blue";
        ((GrenadeEntity) spawn(new GrenadeEntity(new ItemStack(LrItems.M67), 60), 4.0D)).setOwner(mate);

        // Only crosshair draws may appear, so any icon, arrow or fill from these entities fails
        // the test.
        assertTrue(Client.frame().draws.stream().allMatch(draw -> TACZ_CROSSHAIR.equals(draw.texture())));
    }

    @Test
    void molotovCloudShowsWithinTwoBlocksOfItsBox() {
        // A cloud with no owner at z 3.5 draws no icon; half a block closer, at 3.0, it draws one.
        spawn(new SpEffectCloudEntity(null, 1.0F, 8), 3.5D);
        assertTrue(draws(MOLOTOV_ICON).isEmpty());

        Minecraft.m_91087_().f_91073_.entities.get(1).setPos(0.0D, 64.0D, 3.0D);
        assertEquals(1, draws(MOLOTOV_ICON).size());
    }
}
