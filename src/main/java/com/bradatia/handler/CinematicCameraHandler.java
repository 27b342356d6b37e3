/*
 * After each client tick, watches a cinematic scene flag. If shoulder surfing was on in the tick
 * before the scene began, then for up to 20 ticks after it ends a third-person back view is
 * switched to shoulder surfing.
 */
package com.bradatia.handler;

import com.bradatia.compat.CinematicHelper;
import com.bradatia.compat.ShoulderSurfingHelper;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

public final class CinematicCameraHandler {
    public static final CinematicCameraHandler INSTANCE = new CinematicCameraHandler();

    private boolean sceneO = false, ssrO = false, ssrBeforeScene = false;
    private int restoreTicks;

    private CinematicCameraHandler() {
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        boolean scene = CinematicHelper.isSceneActive();

        if (scene && !sceneO) {
            // Uses the previous tick's perspective, so the state recorded is the one from before
            // the scene started.
            ssrBeforeScene = ssrO;
        } else if (!scene && sceneO) {
            restoreTicks = ssrBeforeScene ? 20 : 0;
        }

        if (restoreTicks > 0) {
            restoreTicks--;
            // The window closes as soon as shoulder surfing is back or the switch is made; any
            // other perspective just uses up a tick.
            if (ShoulderSurfingHelper.isShoulderSurfingPerspective()) {
                restoreTicks = 0;
            } else if (ShoulderSurfingHelper.isThirdPersonBackPerspective()) {
                ShoulderSurfingHelper.changeToShoulderSurfing();
                restoreTicks = 0;
            }
        }

        ssrO = ShoulderSurfingHelper.isShoulderSurfingPerspective();
        sceneO = scene;
    }
}
