/*
 * Registers three Shoulder Surfing event handlers that forward to the mod's own decisions. The
 * target camera offset is rewritten by CameraFixCore, vanilla input is forced when the core asks
 * for it, and a passive crossbow hold is reported as not aiming. Both registrations that take a
 * priority use 5000.
 */
package com.bradatia.compat;

import com.github.exopandora.shouldersurfing.api.client.event.ComputeTargetCameraOffsetEvent;
import com.github.exopandora.shouldersurfing.api.client.event.ForceVanillaPlayerInputEvent;
import com.github.exopandora.shouldersurfing.api.client.event.handler.ComputePlayerAimStateEventHandler;
import com.github.exopandora.shouldersurfing.api.client.event.handler.ComputeTargetCameraOffsetEventHandler;
import com.github.exopandora.shouldersurfing.api.event.IEventBus;
import com.github.exopandora.shouldersurfing.api.plugin.IShoulderSurfingPlugin;

/**
 * SSR API plugin registration.
 */
public class BradaTiaPlugin implements IShoulderSurfingPlugin {

    @Override
    public void register(IEventBus eventBus) {
        // Shoulder-cycle camera offset, priority 5000.
        eventBus.register(5000, (ComputeTargetCameraOffsetEventHandler) BradaTiaPlugin::cycleOffset);

        // Force vanilla input whenever the core asks for it.
        eventBus.register((ForceVanillaPlayerInputEvent event) -> {
            // Only turns a false result to true, so a true result set by an earlier handler is
            // never reverted.
            if (!event.getResult() && CameraFixCore.forceVanillaInput()) {
                event.setResult(true);
            }
        });

        // Passive crossbow hold with decoupling enabled: report the player as not aiming.
        eventBus.register(5000, (ComputePlayerAimStateEventHandler) event -> {
            // Only lowers a true aim state, and only when all three conditions hold; a false state
            // is left alone.
            if (event.getResult() && HeldCrossbowAim.isDecoupleEnabled()
                && HeldCrossbowAim.isPassiveHold(event.getEntity())) {
                event.setResult(false);
            }
        });
    }

    private static void cycleOffset(ComputeTargetCameraOffsetEvent event) {
        // The incoming result is the offset computed so far, and it is replaced by the rewritten
        // vector.
        event.setResult(CameraFixCore.cycleOffset(event.getResult()));
    }


}
