/*
 * Checks how the mod's TaCZ Tweaks compatibility changes sound traffic, with the mod freshly
 * loaded as the physical client in a new temporary game folder before each test. The client test
 * sends payloads through the tweaks network handler and reads back whether each one reached its
 * sent record. A broadcast-sound message is held back while either hand holds an LRTactical item
 * and the compat setting is on, while other payloads still pass. The server test swings a knife
 * and reads each player's recorded outgoing packets. The other player gets a sound packet while
 * audible first-person gun sounds are on, and the attacker gets none.
 */
package dev.solrovik.lrtacticaltweak.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;

import host.Client;
import host.Loader;

import java.nio.file.Path;
import java.util.List;

import me.muksc.tacztweaks.config.Config;
import me.muksc.tacztweaks.network.CustomPacketPayload;
import me.muksc.tacztweaks.network.NetworkHandler;
import me.muksc.tacztweaks.network.message.ClientMessageBroadcastSound;
import me.xjqsh.lrtactical.api.melee.MeleeAction;
import me.xjqsh.lrtactical.item.LrItems;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TaczTweaksCompatTest {
    @TempDir
    Path gameDir;

    @BeforeEach
    void load() throws Exception {
        Loader.load(Dist.CLIENT, gameDir);
    }

    /**
     * Returns true only if the payload reached the handler's sent record. Removing it there makes
     * each call report only its own send, even when the same broadcast object is sent again.
     */
    private static boolean sent(CustomPacketPayload payload) {
        NetworkHandler.INSTANCE.sendC2S(payload);
        return NetworkHandler.INSTANCE.sent.remove(payload);
    }

    @Test
    void broadcastSoundIsNotSentWhileEitherHandHoldsAnLrtacticalItem() {
        LocalPlayer player = Client.join();
        ClientMessageBroadcastSound broadcast = new ClientMessageBroadcastSound(new ResourceLocation("tacz", "shoot"));
        player.m_150109_().items[0] = new ItemStack(LrItems.M67);
        // List.of evaluates both sends in order, so the broadcast is held back while an anonymous
        // payload of another type goes through under the same hands.
        assertEquals(List.of(false, true), List.of(sent(broadcast), sent(new CustomPacketPayload() {
        })));

        player.m_150109_().items[0] = new ItemStack(new Item());
        player.offHand = new ItemStack(LrItems.KNIFE);
        assertEquals(false, sent(broadcast));
        player.offHand = ItemStack.f_41583_;
        assertTrue(sent(broadcast));

        player.offHand = new ItemStack(LrItems.KNIFE);
        // With the compat setting off, the knife in the off hand no longer holds the broadcast
        // back.
        TweakCommonConfig.ENABLE_TACZ_TWEAKS_COMPAT.set(false);
        assertTrue(sent(broadcast));
    }

    @Test
    void meleeAttackOnTheServerPlaysSweepForOthersWhenFirstPersonSoundsAreAudible() {
        ServerLevel level = new ServerLevel(new MinecraftServer());
        ServerPlayer attacker = new ServerPlayer();
        ServerPlayer other = new ServerPlayer();
        level.m_7967_(attacker);
        level.m_7967_(other);
        attacker.m_150109_().items[0] = new ItemStack(LrItems.KNIFE);
        MeleeAction slash = new MeleeAction("slash", new SoundEvent(new ResourceLocation("lrtactical", "knife.slash")), 10, 4.0F);

        Config.Tweaks.INSTANCE.audibleFirstPersonGunSounds = true;
        LrItems.KNIFE.attack(attacker, slash, 1, List.of(), attacker.m_21205_());
        assertEquals(SoundEvents.f_12317_, ((ClientboundSoundPacket) other.f_8906_.sent.get(0)).sound());
        // The attacker itself gets no packet.
        assertTrue(attacker.f_8906_.sent.isEmpty());

        Config.Tweaks.INSTANCE.audibleFirstPersonGunSounds = false;
        LrItems.KNIFE.attack(attacker, slash, 1, List.of(), attacker.m_21205_());
        // Still one packet: with the setting off, the second swing sends the other player nothing
        // new.
        assertEquals(1, other.f_8906_.sent.size());
    }
}
