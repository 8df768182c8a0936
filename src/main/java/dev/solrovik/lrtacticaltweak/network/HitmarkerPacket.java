/*
 * Carries an empty server-to-client signal: encode writes nothing, decode returns the shared
 * instance, and handle calls TaczHitmarkerCompat.pushHit only on the client dist.
 */
package dev.solrovik.lrtacticaltweak.network;

import dev.solrovik.lrtacticaltweak.compat.TaczHitmarkerCompat;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class HitmarkerPacket {
    /**
     * One shared instance is enough because the packet has no fields.
     */
    public static final HitmarkerPacket INSTANCE = new HitmarkerPacket();

    private HitmarkerPacket() {
    }

    public static void encode(HitmarkerPacket packet, FriendlyByteBuf buffer) {
    }

    public static HitmarkerPacket decode(FriendlyByteBuf buffer) {
        return INSTANCE;
    }

    public static void handle(HitmarkerPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The supplier-of-method-reference form means TaczHitmarkerCompat is only referenced when
        // running on the client dist.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> TaczHitmarkerCompat::pushHit);
        context.setPacketHandled(true);
    }
}
