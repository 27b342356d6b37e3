/*
 * Client state for Confluence guns: the last fire time, the gun check and a shot deferral. A
 * deferred shot is re-sent on the second flushDeferredShot call through the shoot packet's
 * sendToServer, with resending raised so the face-camera hook lets it through.
 */
package com.bradatia.compat;

import java.lang.reflect.Method;

import net.minecraft.world.entity.player.Player;

/** Confluence gun helpers. */
public final class ConfluenceHelper {
    private static final String[] PACKETS = {
        "org.confluence.terra_guns.network.c2s.ShootPacketC2S",
        "org.confluence.mod.network.c2s.ShootPacketC2S"
    };
    private static final String[] GUNS = {
        "org.confluence.terra_guns.common.item.gun.BaseGunItem",
        "org.confluence.mod.common.item.gun.BaseGunItem"
    };

    private static long fireMs;
    private static int shotDelay;
    private static boolean resending;

    private ConfluenceHelper() {}

    /** Records the time of the latest shot. */
    public static void signalFire() {
        fireMs = System.currentTimeMillis();
    }

    /** True if the main hand holds a Confluence gun. */
    public static boolean isHoldingGun(Player player) {
        if (!CompatSwitches.enabled("confluence")) return false;
        Object item = player.getMainHandItem().getItem();
        for (String name : GUNS) {
            try {
                if (Class.forName(name).isInstance(item)) return true;
            } catch (Throwable ignored) {
                // this Confluence edition is not installed
            }
        }
        return false;
    }

    public static boolean isResending() {
        return resending;
    }

    /** Defers the cancelled shot by two client ticks; a newer shot restarts the count. */
    public static void deferShot() {
        shotDelay = 2;
    }

    /** Counts the deferral down and sends the shot again when it runs out. */
    public static void flushDeferredShot() {
        if (shotDelay <= 0 || --shotDelay > 0) return;
        resending = true;
        try {
            for (String name : PACKETS) {
                try {
                    Method send = Class.forName(name).getMethod("sendToServer");
                    send.invoke(null);
                    return;
                } catch (Throwable ignored) {
                    // try the other edition
                }
            }
        } finally {
            resending = false;
        }
    }
}
