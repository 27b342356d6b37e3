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
    private static Method lockOn;
    private static Method aiming;
    private static Method ownsMotion;

    private EpicFightHelper() {}

    private static void resolve() {
        if (resolved) return;
        resolved = true;
        if (!CompatSwitches.enabled("epicfight")) return;
        try {
            Class<?> c = Class.forName("yesman.epicfight.client.ClientEngine");
            engine = c.getMethod("getInstance").invoke(null);
            lockOn = c.getMethod("isLockOn");
            aiming = c.getMethod("isAiming", Player.class);
            ownsMotion = c.getMethod("animationOwnsLivingMotion", Player.class);
        } catch (Throwable ignored) {
            // Epic Fight not installed
        }
    }

    private static boolean call(Method m, Object... args) {
        if (engine == null || m == null) return false;
        try {
            return Boolean.TRUE.equals(m.invoke(engine, args));
        } catch (Throwable t) {
            return false;
        }
    }

    /** True while Epic Fight's lock-on holds a target. */
    public static boolean isLockOnTargeting() {
        resolve();
        return call(lockOn);
    }

    /** True while the player aims an Epic Fight ranged skill. */
    public static boolean isAiming(Player player) {
        resolve();
        return call(aiming, player);
    }

    /** True while an Epic Fight animation drives the player's movement. */
    public static boolean animationOwnsLivingMotion(Player player) {
        resolve();
        return call(ownsMotion, player);
    }
}
