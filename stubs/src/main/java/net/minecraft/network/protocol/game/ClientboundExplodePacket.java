// Stand-in for Minecraft's ClientboundExplodePacket: an explosion shown on the client.
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.phys.Vec3;

public class ClientboundExplodePacket implements Packet<Object> {
    public final double x;
    public final double y;
    public final double z;
    public final float power;

    /**
     * Drops toBlow and knockback, which Minecraft's packet keeps.
     */
    public ClientboundExplodePacket(double x, double y, double z, float power, List<?> toBlow, Vec3 knockback) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
    }
}
