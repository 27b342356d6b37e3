/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public abstract class ServerboundMovePlayerPacket implements Packet<Object> {
    protected final float yRot;
    protected final float xRot;
    protected final boolean onGround;

    protected ServerboundMovePlayerPacket(float yRot, float xRot, boolean onGround) {
        this.yRot = yRot;
        this.xRot = xRot;
        this.onGround = onGround;
    }

    public float getYRot(float fallback) {
        return yRot;
    }

    public float getXRot(float fallback) {
        return xRot;
    }

    public static class Rot extends ServerboundMovePlayerPacket {
        public Rot(float yRot, float xRot, boolean onGround) {
            super(yRot, xRot, onGround);
        }

        @Override
        public String toString() {
            return String.format("MovePlayer.Rot yaw=%.1f pitch=%.1f", yRot, xRot);
        }
    }
}
