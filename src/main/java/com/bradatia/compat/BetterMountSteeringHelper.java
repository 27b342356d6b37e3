/*
 * Reads Better Mount Steering's camera state by reflection, resolved once and gated by the
 * "bettermountsteering" compat switch; false whenever the mod is absent.
 */
package com.bradatia.compat;

import java.lang.reflect.Method;

/** Mount rotation state that stops the aim handlers from turning the rider. */
public final class BetterMountSteeringHelper {
    private static boolean resolved;
    private static Method rotating;
    private static Method transitioning;

    private BetterMountSteeringHelper() {}

    private static void resolve() {
        if (resolved) return;
        resolved = true;
        if (!CompatSwitches.enabled("bettermountsteering")) return;
        try {
            Class<?> c = Class.forName("com.bettermountsteering.client.MountCamera");
            rotating = c.getMethod("isMountRotateActive");
            transitioning = c.getMethod("isDecoupleTransitioning");
        } catch (Throwable ignored) {
            // mod not installed
        }
    }

    private static boolean call(Method m) {
        try {
            return m != null && Boolean.TRUE.equals(m.invoke(null));
        } catch (Throwable t) {
            return false;
        }
    }

    /** True while the mount turns with the camera. */
    public static boolean isMountRotateActive() {
        resolve();
        return call(rotating);
    }

    /** True while the camera eases from the mount back to decoupled. */
    public static boolean isDecoupleTransitioning() {
        resolve();
        return call(transitioning);
    }
}
