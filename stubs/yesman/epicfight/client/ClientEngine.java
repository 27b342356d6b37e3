/*
 * Stand-in for Epic Fight (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package yesman.epicfight.client;

import net.minecraft.world.entity.player.Player;

public class ClientEngine {
    private static final ClientEngine INSTANCE = new ClientEngine();
    public boolean lockOn;
    public boolean aiming;
    public boolean animationOwnsMotion;

    public static ClientEngine getInstance() {
        return INSTANCE;
    }

    public boolean isLockOn() {
        return lockOn;
    }

    public boolean isAiming(Player player) {
        return aiming;
    }

    public boolean animationOwnsLivingMotion(Player player) {
        return animationOwnsMotion;
    }
}
