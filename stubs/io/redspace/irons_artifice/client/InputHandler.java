/*
 * Stand-in for Iron's Artifice (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package io.redspace.irons_artifice.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public class InputHandler {
    /** Fires the gun: the shot leaves along the player's current facing. */
    public static void tryFire(GunProfile profile, LocalPlayer player) {
        Minecraft.getInstance().getConnection().send(new ShotPacket("irons_artifice", player.getYRot(), player.getXRot()));
    }

    public record GunProfile(String name) {}
}
