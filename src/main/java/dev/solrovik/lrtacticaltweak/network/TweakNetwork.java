/*
 * Owns the mod's single network channel and registers HitmarkerPacket on it as message id 0, sent
 * from server to client. init must run before sendToPlayer, which delivers one packet to one
 * player.
 */
package dev.solrovik.lrtacticaltweak.network;

import dev.solrovik.lrtacticaltweak.LRTacticalTweak;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class TweakNetwork {
    /**
     * Both sides accept the channel only when the remote version string equals this value exactly.
     */
    private static final String PROTOCOL = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(LRTacticalTweak.MOD_ID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    private TweakNetwork() {
    }

    public static void init() {
        // Id 0 must stay unique on this channel, and consumerMainThread runs handle on the main
        // thread rather than the network thread.
        CHANNEL.messageBuilder(HitmarkerPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(HitmarkerPacket::encode)
                .decoder(HitmarkerPacket::decode)
                .consumerMainThread(HitmarkerPacket::handle)
                .add();
    }

    public static void sendToPlayer(ServerPlayer player, HitmarkerPacket packet) {
        // The PLAYER target sends only to this one player's connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
