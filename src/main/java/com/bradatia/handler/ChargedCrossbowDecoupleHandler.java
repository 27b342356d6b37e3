/*
 * Two pre-tick listeners on the same event share the saved rotation fields and the saved flag. The
 * first records yaw, pitch, body yaw and head yaw when every condition holds. The second writes
 * them back, forces the shoulder camera decoupled and clears its look-at target. A restore happens
 * only when both run in the same tick, in that order.
 */
package com.bradatia.handler;

import com.bradatia.compat.HeldCrossbowAim;
import com.bradatia.compat.ShoulderSurfingHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Holds the body still while a charged crossbow is held passively in shoulder surfing. The highest-priority
 * pre-tick handler snapshots the rotation, and the lowest-priority one restores it after the other pre-tick
 * handlers have run, keeping the camera decoupled.
 */
public final class ChargedCrossbowDecoupleHandler {
    public static final ChargedCrossbowDecoupleHandler INSTANCE = new ChargedCrossbowDecoupleHandler();

    private float savedYRot, savedXRot, savedYBodyRot, savedYHeadRot;
    private boolean saved;

    private ChargedCrossbowDecoupleHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onClientTickPreBeforeSsr(ClientTickEvent.Pre event) {
        // Cleared first, so a tick that bails out never leaves an earlier snapshot for the restore
        // listener to apply.
        saved = false;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        if (!HeldCrossbowAim.isDecoupleEnabled()) return;
        if (!ShoulderSurfingHelper.isShoulderSurfingActive()) return;
        if (!HeldCrossbowAim.isChargedPassiveHold(player)) return;

        savedYRot = player.getYRot();
        savedXRot = player.getXRot();
        savedYBodyRot = player.yBodyRot;
        savedYHeadRot = player.yHeadRot;
        saved = true;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onClientTickPreAfterSsr(ClientTickEvent.Pre event) {
        if (!saved) return;
        // Consumed here so each snapshot is restored at most once.
        saved = false;

        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        // The passive hold may have ended during this tick
        if (!HeldCrossbowAim.isChargedPassiveHold(player)) return;

        player.setYRot(savedYRot);
        player.setXRot(savedXRot);
        player.yBodyRot = savedYBodyRot;
        // The previous-frame values are set as well, so rendering doesn't interpolate from the
        // rotation that other handlers applied this tick.
        player.yBodyRotO = savedYBodyRot;
        player.yHeadRot = savedYHeadRot;
        player.yHeadRotO = savedYHeadRot;
        ShoulderSurfingHelper.forceCameraDecoupled(true);
        ShoulderSurfingHelper.clearLookFollowingCrosshairTarget();
    }
}
