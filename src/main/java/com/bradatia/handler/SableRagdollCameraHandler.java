/*
 * After each client tick, compares the ragdoll camera switch with its previous value. On the
 * rising edge it records whether shoulder surfing was on in the tick before. On the falling edge
 * it opens a five-tick window in which a third-person back view is switched to shoulder surfing,
 * which closes the window.
 */
package com.bradatia.handler;

import com.bradatia.compat.SableRagdollHelper;
import com.bradatia.compat.ShoulderSurfingHelper;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/** Returns to SSR once, when Sable Ragdolls' camera switch ends, only if SSR was on before it began. */
public final class SableRagdollCameraHandler {
    public static final SableRagdollCameraHandler INSTANCE = new SableRagdollCameraHandler();

    private boolean wasSwitched = false, ssrO = false, restoreSsr = false;
    private int restoreTicks;

    private SableRagdollCameraHandler() {
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        boolean switched = SableRagdollHelper.isCameraSwitched();

        if (switched && !wasSwitched) {
            restoreSsr = ssrO;
        } else if (!switched && wasSwitched) {
            restoreTicks = restoreSsr ? 5 : 0;
            // Cleared so the next switch cycle starts from a fresh record.
            restoreSsr = false;
        }

        if (restoreTicks > 0) {
            restoreTicks--;
            if (ShoulderSurfingHelper.isThirdPersonBackPerspective()) {
                ShoulderSurfingHelper.changeToShoulderSurfing();
                restoreTicks = 0;
            }
        }

        ssrO = ShoulderSurfingHelper.isShoulderSurfingPerspective();
        wasSwitched = switched;
    }
}
