/*
 * Small working replacement for the Shoulder Surfing API (outside code), written from the
 * calls this mod makes: perspectives, camera coupling, turning, plugin events.
 */
package com.github.exopandora.shouldersurfing.api.client;

import com.github.exopandora.shouldersurfing.api.config.IClientConfig;
import com.github.exopandora.shouldersurfing.client.ShoulderSurfingImpl;

public interface IShoulderSurfing {
    static IShoulderSurfing getInstance() {
        return ShoulderSurfingImpl.INSTANCE;
    }

    boolean isShoulderSurfing();

    boolean isFreeLooking();

    void changePerspective(Perspective perspective);

    IClientConfig getClientConfig();

    IShoulderSurfingCamera getCamera();

    /** Turns the player toward the crosshair target and keeps following it for a few ticks. */
    void lookAtCrosshairTarget();

    void clearLookAtCrosshairTarget();

    void setLastMovedYRot(float yRot);

    /** Keeps the camera decoupled through the next tick, even while aiming. */
    void setCameraDecoupledForced(boolean forced);
}
