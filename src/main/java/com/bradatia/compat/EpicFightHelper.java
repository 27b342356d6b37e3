/*
 * Reaches Epic Fight's client engine by reflection, resolved once and gated by the "epicfight"
 * compat switch. Every call gives false when Epic Fight is absent or a call fails.
 */
package com.bradatia.compat;

import java.lang.reflect.Method;

import net.minecraft.world.entity.player.Player;

/** Epic Fight lock-on, aiming and animation state. */
public final class EpicFightHelper {
    private static boolean resolved;
    private static Object engine;

    private EpicFightHelper() {}

    private static Object engine() {
        if (!resolved) {
            resolved = true;
            if (CompatSwitches.enabled("epicfight")) {
                try {
                    engine = Class.forName("yesman.epicfight.client.ClientEngine").getMethod("getInstance").invoke(null);
                } catch (Throwable ignored) {
                    // Epic Fight not installed
                }
            }
        }
        return engine;
    }

    private static boolean call(String name, Object... args) {
        Object e = engine();
        if (e == null) return false;
        try {
            for (Method m : e.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    return Boolean.TRUE.equals(m.invoke(e, args));
                }
            }
        } catch (Throwable ignored) {
            // treated as not active
        }
        return false;
    }

    /** True while Epic Fight's lock-on holds a target. */
    public static boolean isLockOnTargeting() {
        return call("isLockOn");
    }

    /** True while the player aims an Epic Fight ranged skill. */
    public static boolean isAiming(Player player) {
        return call("isAiming", player);
    }

    /** True while an Epic Fight animation drives the player's movement. */
    public static boolean animationOwnsLivingMotion(Player player) {
        return call("animationOwnsLivingMotion", player);
    }
}
