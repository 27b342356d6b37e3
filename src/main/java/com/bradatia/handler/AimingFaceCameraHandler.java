/*
 * Shared turn for the gun and item-use hooks: the player faces the crosshair target through
 * Shoulder Surfing, then a rotation-only move packet tells the server the new facing.
 */
package com.bradatia.handler;

import com.bradatia.compat.ShoulderSurfingHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;

/** Faces the crosshair before a shot or use, and syncs the rotation to the server. */
public final class AimingFaceCameraHandler {

    private AimingFaceCameraHandler() {}

    public static void faceCrosshairAndSync(Minecraft mc, LocalPlayer player) {
        ShoulderSurfingHelper.lookAtCrosshairTarget();
        ClientPacketListener conn = mc.getConnection();
        if (conn != null) {
            conn.send(new ServerboundMovePlayerPacket.Rot(player.getYRot(), player.getXRot(), player.onGround()));
        }
    }
}
