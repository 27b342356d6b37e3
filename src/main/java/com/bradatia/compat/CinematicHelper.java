/*
 * Reports whether a Cinematic Interactions scene is active by reflectively calling a static active
 * method, which is looked up only once. If the compat switch is off or the lookup fails, the
 * method stays null and every check returns false.
 */
package com.bradatia.compat;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;

import org.slf4j.Logger;

/** Reads Cinematic Interactions' active-scene flag by reflection. */
public final class CinematicHelper {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static Method active;
    private static boolean resolved = false;

    private CinematicHelper() {}

    private static void resolve() {
        if (resolved) return;
        // The flag is set before the lookup, so a disabled or failed lookup is never retried.
        resolved = true;
        if (!CompatSwitches.enabled("cinematic")) return;
        try {
            active = Class.forName("dev.dyslexic.cinematic.client.Scene").getMethod("active");
        } catch (Throwable t) {
            LOGGER.debug("Cinematic Interactions scene state unavailable: {}", t.toString());
        }
    }

    /** True while a Cinematic Interactions scene is active. */
    public static boolean isSceneActive() {
        resolve();
        if (active == null) return false;
        try {
            // This is a static call with a null receiver, and any invocation failure reads as no
            // active scene.
            return (boolean) active.invoke(null);
        } catch (Throwable t) {
            return false;
        }
    }
}
