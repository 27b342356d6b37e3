/*
 * Reflective bridge to an optional external shoulder-camera controller. The first call to any
 * public method runs resolve, which looks up two static methods and one private static boolean
 * field, but only when the compat switch is enabled. If a lookup failed or the switch was off,
 * each query returns false and standDown does nothing, so callers need no presence check.
 */
package com.bradatia.compat;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.slf4j.Logger;

public final class PunchyHelper {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static Method isActive, standDown;
    private static Field activatedByPunchy;
    /**
     * Set before the lookup, so a disabled or failed lookup is never retried on later calls.
     */
    private static boolean resolved = false;

    private PunchyHelper() {
    }

    private static void resolve() {
        if (resolved) return;
        resolved = true;
        if (!CompatSwitches.enabled("punchymoves")) return;
        try {
            Class<?> ctl = Class.forName("punchymoves.client.camera.ShoulderCameraController");
            isActive = ctl.getMethod("isActive");
            standDown = ctl.getMethod("onVanillaPerspectiveChange");
            activatedByPunchy = ctl.getDeclaredField("activatedByPunchy");
            activatedByPunchy.setAccessible(true);
        } catch (Throwable t) {
            LOGGER.debug("Punchy Moves camera reflection unavailable: {}", t.toString());
        }
    }

    public static boolean isCameraActive() {
        resolve();
        // Invoked statically with a null receiver; a failure in the call or in the Boolean cast
        // falls back to false.
        if (isActive == null) return false;
        try {
            return (Boolean) isActive.invoke(null);
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isCameraSwitchedOn() {
        resolve();
        if (activatedByPunchy == null) return false;
        try {
            return activatedByPunchy.getBoolean(null);
        } catch (Throwable t) {
            return false;
        }
    }

    public static void standDown() {
        resolve();
        if (standDown == null) return;
        try {
            standDown.invoke(null);
        } catch (Throwable t) {
            LOGGER.debug("Punchy Moves camera stand-down failed: {}", t.toString());
        }
    }
}
