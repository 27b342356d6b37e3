/*
 * Small working replacement for the Shoulder Surfing API (outside code), written from the
 * calls this mod makes: perspectives, camera coupling, turning, plugin events.
 */
package com.github.exopandora.shouldersurfing.api.client;

import com.github.exopandora.shouldersurfing.api.config.IPerspectiveConfig;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;

public enum Perspective {
    FIRST_PERSON(CameraType.FIRST_PERSON),
    SHOULDER_SURFING(CameraType.THIRD_PERSON_BACK),
    THIRD_PERSON_BACK(CameraType.THIRD_PERSON_BACK),
    THIRD_PERSON_FRONT(CameraType.THIRD_PERSON_FRONT);

    private final CameraType cameraType;

    Perspective(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    /** The next enabled perspective in cycle order. */
    public Perspective next(IPerspectiveConfig config) {
        Perspective p = this;
        do {
            p = values()[(p.ordinal() + 1) % values().length];
        } while (!config.isPerspectiveEnabled(p) && p != this);
        return p;
    }

    public static Perspective current() {
        return of(Minecraft.getInstance().options.getCameraType(), IShoulderSurfing.getInstance().isShoulderSurfing());
    }

    public static Perspective of(CameraType cameraType, boolean shoulderSurfing) {
        if (cameraType == CameraType.FIRST_PERSON) return FIRST_PERSON;
        if (cameraType == CameraType.THIRD_PERSON_BACK) return shoulderSurfing ? SHOULDER_SURFING : THIRD_PERSON_BACK;
        if (cameraType == CameraType.THIRD_PERSON_FRONT) return THIRD_PERSON_FRONT;
        throw new IllegalArgumentException("Unknown camera type " + cameraType);
    }
}
