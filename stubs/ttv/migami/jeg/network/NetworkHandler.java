/*
 * Stand-in for Just Enough Guns (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package ttv.migami.jeg.network;

import io.redspace.irons_artifice.client.ShotPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;

public class NetworkHandler {
    public static void sendShoot(InteractionHand hand) {
        Minecraft mc = Minecraft.getInstance();
        mc.getConnection().send(new ShotPacket("jeg " + hand, mc.player.getYRot(), mc.player.getXRot()));
    }
}
