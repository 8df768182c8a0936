// Stand-in for Minecraft's ServerLevel: a server-side level whose players join the server's player list.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    /** players */
    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    @Override
    public void m_7967_(Entity entity) {
        super.m_7967_(entity);
        if (entity instanceof ServerPlayer player) {
            server.m_6846_().players.add(player);
        }
    }

    /** playSound: sent to every player but the one named. */
    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Sends to every player in the level whatever the distance, where Minecraft sends only to
        // players in range.
        for (ServerPlayer player : m_6907_()) {
            if (player != except) {
                player.f_8906_.m_9829_(new ClientboundSoundPacket(sound, x, y, z));
            }
        }
    }
}
