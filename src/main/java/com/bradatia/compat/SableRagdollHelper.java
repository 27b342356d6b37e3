/*
 * Reads a private static boolean from an optional ragdoll camera helper by reflection, resolving
 * the field on the first query and only when its compat switch is on.
 */
package com.bradatia.compat;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;

import org.slf4j.Logger;

/** Reflection bridge to Sable Ragdolls' camera switch state. */
public final class SableRagdollHelper {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static Field cameraSwitched;
    private static boolean resolved = false;

    private SableRagdollHelper() {
    }

    private static void resolve() {
        if (resolved) return;
        // Marked before the lookup, so a missing class or field is tried only once.
        resolved = true;
        if (!CompatSwitches.enabled("sableplayerragdoll")) return;
        try {
            Class<?> helper = Class.forName("dev.leo.sableplayerragdoll.neoforge.client.RagdollCameraHelper");
            cameraSwitched = helper.getDeclaredField("cameraSwitched");
            cameraSwitched.setAccessible(true);
        } catch (Throwable t) {
            LOGGER.debug("Sable Ragdolls camera reflection unavailable: {}", t.toString());
        }
    }

    public static boolean isCameraSwitched() {
        resolve();
        if (cameraSwitched == null) return false;
        try {
            // The field is static, so the receiver is null; a failed read reports not switched
            // instead of throwing.
            return cameraSwitched.getBoolean(null);
        } catch (Throwable t) {
            return false;
        }
    }
}
