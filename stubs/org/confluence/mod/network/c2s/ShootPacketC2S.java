/*
 * Stand-in for Confluence (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package org.confluence.mod.network.c2s;

import io.redspace.irons_artifice.client.ShotPacket;

import net.minecraft.client.Minecraft;

public class ShootPacketC2S {
    public static void sendToServer() {
        Minecraft mc = Minecraft.getInstance();
        mc.getConnection().send(new ShotPacket("confluence", mc.player.getYRot(), mc.player.getXRot()));
    }
}
