/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;

public record ServerboundUseItemPacket(InteractionHand hand, float yRot, float xRot) implements Packet<Object> {
    @Override
    public String toString() {
        return String.format("UseItem %s yaw=%.1f pitch=%.1f", hand, yRot, xRot);
    }
}
