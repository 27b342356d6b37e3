/*
 * The shoulder-cycle key steps the camera through right shoulder, left shoulder and overhead.
 * CameraFixCore reads the mode when Shoulder Surfing computes its camera offset.
 */
package com.bradatia.handler;

import com.bradatia.Keybinds;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/** Cycles the camera side with the shoulder-cycle key. */
public final class ShoulderCycleHandler {
    public static final ShoulderCycleHandler INSTANCE = new ShoulderCycleHandler();

    public enum Mode { RIGHT, LEFT, OVERHEAD }

    private static Mode mode = Mode.RIGHT;

    private ShoulderCycleHandler() {}

    public static Mode getMode() {
        return mode;
    }

    /** The shoulder offset's X for the current side: as configured on the right, mirrored on the left. */
    public static double applySide(double x) {
        return mode == Mode.LEFT ? -x : x;
    }

    @SubscribeEvent
    public void onClientTickStart(ClientTickEvent.Pre event) {
        KeyMapping key = Keybinds.SHOULDER_CYCLE;
        if (key == null) return;
        while (key.consumeClick()) {
            mode = Mode.values()[(mode.ordinal() + 1) % Mode.values().length];
        }
    }
}
