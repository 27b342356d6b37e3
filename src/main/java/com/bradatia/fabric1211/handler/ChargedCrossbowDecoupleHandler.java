/*
 * Keeps Shoulder Surfing from turning the player while a charged crossbow is held passively with
 * decoupling enabled. The two calls must come in order within one tick. onClientTickStart
 * snapshots yaw, pitch, body and head rotation when every precondition holds. onClientTickAfterSsr
 * writes that snapshot back, forces a decoupled camera and clears the look-following target.
 */
package com.bradatia.fabric1211.handler;

import com.bradatia.compat.HeldCrossbowAim;
import com.bradatia.compat.ShoulderSurfingHelper;

import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Charged-crossbow passive hold with crossbow decoupling enabled.
 *
 * At tick start the player's rotation is saved; after SSR's tick it is restored,
 * the camera is forced decoupled and the look-following crosshair target is cleared,
 * so SSR does not turn the player while the charged crossbow is held.
 */
public final class ChargedCrossbowDecoupleHandler {

    public static final ChargedCrossbowDecoupleHandler INSTANCE = new ChargedCrossbowDecoupleHandler();

    private ChargedCrossbowDecoupleHandler() {}

    private float savedYRot;
    private float savedXRot;
    private float savedYBodyRot;
    private float savedYHeadRot;
    private boolean saved;

    public void onClientTickStart(class_310 client) {
        // Cleared first, so a snapshot from an earlier tick is never restored when a precondition
        // fails this tick.
        saved = false;
        class_746 player = client.field_1724;
        if (player == null) return;
        if (!HeldCrossbowAim.isDecoupleEnabled()) return;
        if (!ShoulderSurfingHelper.isShoulderSurfingActive()) return;
        if (!HeldCrossbowAim.isChargedPassiveHold(player)) return;
        savedYRot = player.method_36454();
        savedXRot = player.method_36455();
        savedYBodyRot = player.field_6283;
        savedYHeadRot = player.field_6241;
        saved = true;
    }

    public void onClientTickAfterSsr(class_310 client) {
        if (!saved) return;
        // Consumed at once, so a second call in the same tick does nothing.
        saved = false;
        class_746 player = client.field_1724;
        if (player == null) return;
        // If the hold ended during the tick, the snapshot is dropped and the rotation from SSR's
        // tick stands.
        if (!HeldCrossbowAim.isChargedPassiveHold(player)) {
            return;
        }
        player.method_36456(savedYRot);
        player.method_36457(savedXRot);
        // Each saved body and head value is written to two fields, so both copies match the
        // snapshot.
        player.field_6283 = savedYBodyRot;
        player.field_6220 = savedYBodyRot;
        player.field_6241 = savedYHeadRot;
        player.field_6259 = savedYHeadRot;
        ShoulderSurfingHelper.forceCameraDecoupled(true);
        ShoulderSurfingHelper.clearLookFollowingCrosshairTarget();
    }
}
