/*
 * Stand-in for a gun mod's shoot packet (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package io.redspace.irons_artifice.client;

import net.minecraft.network.protocol.Packet;

public record ShotPacket(String mod, float yRot, float xRot) implements Packet<Object> {
    @Override
    public String toString() {
        return String.format("Shoot(%s) yaw=%.1f pitch=%.1f", mod, yRot, xRot);
    }
}
