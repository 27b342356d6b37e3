/*
 * Each tick counts consecutive shoulder-surfing ticks and compares the external camera switch with
 * the previous tick's value. While shoulder surfing, a fresh switch-on hands over to the back
 * view. Otherwise, an active external camera is stood down and treated as off. When the switch
 * goes off, only a takeover that this handler caused is undone.
 */
package com.bradatia.handler;

import com.bradatia.compat.PunchyHelper;
import com.bradatia.compat.ShoulderSurfingHelper;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Reconciles SSR with Punchy Moves' shoulder camera. Switching it on after SSR has been active for a few
 * ticks moves to the third-person back view, and SSR is restored once it is switched off again.
 */
public final class PunchyCameraHandler {
    public static final PunchyCameraHandler INSTANCE = new PunchyCameraHandler();

    private boolean wasOn = false, tookOver = false;
    private int ssrTicks;

    private PunchyCameraHandler() {
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        boolean ssr = ShoulderSurfingHelper.isShoulderSurfingPerspective();
        ssrTicks = ssr ? ssrTicks + 1 : 0;

        boolean on = PunchyHelper.isCameraSwitchedOn();
        if (on && ssr) {
            // Example: shoulder surfing for 6 ticks and then switching on gives ssrTicks 6 > 5, so
            // it takes over; after only 3 ticks it falls through to the active check.
            if (!wasOn && ssrTicks > 5) {
                tookOver = true;
                ShoulderSurfingHelper.changeToThirdPersonBack();
            } else if (PunchyHelper.isCameraActive()) {
                // stand it down so only SSR's camera runs
                PunchyHelper.standDown();
                tookOver = false;
                // Recording it as off means the next tick sees no off edge for this stand-down and
                // doesn't try to restore.
                on = false;
            }
        } else if (!on && wasOn) {
            if (tookOver && ShoulderSurfingHelper.isThirdPersonBackPerspective()) {
                ShoulderSurfingHelper.changeToShoulderSurfing();
            }
            tookOver = false;
        }
        wasOn = on;
    }
}
