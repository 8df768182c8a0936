/*
 * Plays sounds through the client host and checks when the tweak's tracker stops action sounds.
 * That happens at the next lrtactical animation, at the end of a tick after a slot change or once
 * the held item is no longer an lrtactical item, and when a remote entity's next action sound
 * starts. PLAYED records every sound posted through PlaySoundEvent and is never cleared, so tests
 * read only its last entry right after the call that played it.
 */
package dev.solrovik.lrtacticaltweak.client.sound;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tacz.guns.client.renderer.item.AnimateGeoItemRenderer;
import com.tacz.guns.client.sound.SoundPlayManager;
import com.tacz.guns.network.message.ServerMessageSound;

import host.Client;
import host.Loader;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.xjqsh.lrtactical.api.melee.MeleeAction;
import me.xjqsh.lrtactical.capability.CombatProperties;
import me.xjqsh.lrtactical.capability.CombatPropertiesProvider;
import me.xjqsh.lrtactical.item.LrItems;
import me.xjqsh.lrtactical.network.message.SCustomSound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ActionSoundTest {
    /**
     * Static because the listener is registered as a class, and it keeps growing across tests.
     */
    private static final List<SoundInstance> PLAYED = new ArrayList<>();

    @TempDir
    Path gameDir;
    private LocalPlayer player;

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        PLAYED.add(event.getSound());
    }

    @BeforeEach
    void load() throws Exception {
        Loader.load(Dist.CLIENT, gameDir);
        // Registers the static listener, so PLAYED sees each sound played from here on.
        MinecraftForge.EVENT_BUS.register(ActionSoundTest.class);
        player = Client.join();
        player.m_150109_().items[0] = new ItemStack(LrItems.M67);
        player.m_150109_().items[1] = new ItemStack(LrItems.KNIFE);
        player.m_150109_().items[2] = new ItemStack(new Item());
        // Stops whatever an earlier test left tracked.
        player.m_150109_().f_35977_ = 2;
        Client.tick();
        // Each test then starts holding slot 0, the M67, with the knife in slot 1 and a plain item
        // in slot 2.
        player.m_150109_().f_35977_ = 0;
    }

    /**
     * Asks the sound manager whether this exact instance is still active.
     */
    private static boolean playing(SoundInstance sound) {
        return Minecraft.m_91087_().m_91106_().m_120403_(sound);
    }

    /**
     * Plays TACZ's throw sound for the player and returns the instance so it can be checked later.
     */
    private SoundInstance playThrowSound() {
        return SoundPlayManager.playClientSound(player, new ResourceLocation("tacz", "throw"), 1.0F, 1.0F, 16, false);
    }

    @Test
    void nextLrtacticalAnimationStopsTheLastActionSoundUnlessOneStopIsSkipped() {
        ItemStack stack = player.m_21205_();
        AnimateGeoItemRenderer<?> renderer = (AnimateGeoItemRenderer<?>) IClientItemExtensions.of(stack).getCustomRenderer();
        SoundInstance sound = playThrowSound();
        Client.tick();
        assertTrue(playing(sound));

        // The skip covers a single stop: the throw animation leaves the sound playing, and the
        // tryExit that follows stops it.
        ActionSoundTracker.skipNextActionSoundStop();
        renderer.triggerAnimation(stack, "throw");
        assertTrue(playing(sound));
        renderer.tryExit(stack, 0L);
        assertFalse(playing(sound));
    }

    @Test
    void slotChangeOrNonLrtacticalItemStopsTrackedSoundsAtEndOfTick() {
        SoundInstance first = playThrowSound();
        // Switching to slot 1 stops the sound by the end of the next tick, and so does swapping
        // the held stack for a plain item in place.
        player.m_150109_().f_35977_ = 1;
        Client.tick();
        assertFalse(playing(first));

        SoundInstance second = playThrowSound();
        player.m_150109_().items[1] = new ItemStack(new Item());
        Client.tick();
        assertFalse(playing(second));
    }

    @Test
    void soundsMarkedByAttackOrSoundMessageAreTrackedOutsideTheLrtacticalNamespace() {
        // With the knife held, the attack sound and a SCustomSound message both use the minecraft
        // namespace yet are tracked because of how they were played; a sound played straight
        // through the level is not tracked.
        player.m_150109_().f_35977_ = 1;
        CombatProperties combat = (CombatProperties) player.capabilities.get(CombatPropertiesProvider.CAPABILITY);
        combat.preAttack(new MeleeAction("slash", SoundEvents.f_12317_, 20, 4.0F));
        SoundInstance attack = PLAYED.get(PLAYED.size() - 1);
        SCustomSound.handle(new SCustomSound(new ResourceLocation("minecraft", "item.trident.throw"), 0.0D, 64.0D, 0.0D));
        SoundInstance message = PLAYED.get(PLAYED.size() - 1);
        Minecraft.m_91087_().f_91073_.m_7785_(0.0D, 64.0D, 0.0D, SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F, false);
        SoundInstance unmarked = PLAYED.get(PLAYED.size() - 1);
        assertTrue(playing(attack) && playing(message));

        player.m_150109_().f_35977_ = 0;
        Client.tick();
        // Moving from the knife to the M67 stops only the two marked sounds and leaves the level
        // sound playing.
        assertFalse(playing(attack) || playing(message));
        assertTrue(playing(unmarked));
    }

    @Test
    void remoteInterruptibleActionSoundIsStoppedByTheEntitysNextOne() {
        Player other = new Player();
        other.setPos(10.0D, 64.0D, 0.0D);
        Minecraft.m_91087_().f_91073_.m_7967_(other);
        // Sounds from another player at x 10 arrive as TACZ server sound messages keyed by that
        // player's entity id.
        SoundPlayManager.playMessageSound(new ServerMessageSound(other.m_19879_(), "reload_empty"));
        SoundInstance reload = PLAYED.get(PLAYED.size() - 1);

        // A shoot sound leaves the reload sound playing, but inspect stops it and then plays
        // itself.
        SoundPlayManager.playMessageSound(new ServerMessageSound(other.m_19879_(), "shoot"));
        assertTrue(playing(reload));
        SoundPlayManager.playMessageSound(new ServerMessageSound(other.m_19879_(), "inspect"));
        assertFalse(playing(reload));
        assertTrue(playing(PLAYED.get(PLAYED.size() - 1)));
    }
}
