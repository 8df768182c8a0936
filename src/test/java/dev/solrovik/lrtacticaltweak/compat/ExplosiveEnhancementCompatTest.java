/*
 * Detonates an M67 on a server level and checks what nearby players are sent, with and without the
 * explosiveenhancement mod loaded. With the mod and the option on, the grenade's particle packets
 * are replaced by one explode packet for players in range; otherwise only particle packets are
 * sent.
 */
package dev.solrovik.lrtacticaltweak.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;

import host.Loader;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.xjqsh.lrtactical.entity.GrenadeEntity;
import me.xjqsh.lrtactical.item.LrItems;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExplosiveEnhancementCompatTest {
    @TempDir
    Path gameDir;

    /**
     * Adds one ServerPlayer per distance along x and keeps a live reference to each player's sent
     * packet list. It then spawns an M67 with one tick of life at the origin and ticks once. The
     * lists come back in the order the distances were given.
     */
    private List<List<Packet<?>>> detonateM67Beside(double... playerDistances) {
        ServerLevel level = new ServerLevel(new MinecraftServer());
        List<List<Packet<?>>> received = new ArrayList<>();
        for (double distance : playerDistances) {
            ServerPlayer player = new ServerPlayer();
            player.setPos(distance, 64.0D, 0.0D);
            level.m_7967_(player);
            received.add(player.f_8906_.sent);
        }
        GrenadeEntity grenade = new GrenadeEntity(new ItemStack(LrItems.M67), 1);
        grenade.setPos(0.0D, 64.0D, 0.0D);
        level.m_7967_(grenade);
        level.tick();
        return received;
    }

    @Test
    void withTheModLoadedParticlesBecomeOneExplodePacketForPlayersInRange() throws Exception {
        Loader.load(Dist.CLIENT, gameDir, "explosiveenhancement");
        List<List<Packet<?>>> received = detonateM67Beside(50.0D, 70.0D);

        assertEquals(1, received.get(0).size());
        ClientboundExplodePacket explosion = (ClientboundExplodePacket) received.get(0).get(0);
        // The explode packet sits at y 63.5, half a block below the grenade, with power 3.0, and
        // the player 70 blocks out receives nothing.
        assertEquals(63.5D, explosion.y);
        assertEquals(3.0F, explosion.power);
        assertTrue(received.get(1).isEmpty());
    }

    @Test
    void withoutTheModOrWithTheOptionOffParticlesPassUnchanged() throws Exception {
        Loader.load(Dist.CLIENT, gameDir);
        List<Packet<?>> received = detonateM67Beside(50.0D).get(0);
        Loader.load(Dist.CLIENT, gameDir, "explosiveenhancement");
        TweakCommonConfig.ENABLE_EXPLOSIVE_ENHANCEMENT_COMPAT.set(false);
        // received is the first player's own sent list, so addAll appends the second run's packets
        // to it: six particle packets across both runs and no explode packet.
        received.addAll(detonateM67Beside(50.0D).get(0));

        assertEquals(6, received.size());
        assertTrue(received.stream().allMatch(ClientboundLevelParticlesPacket.class::isInstance));
    }
}
