/*
 * Tells whether an entity is an instance of an optional ship class, loading that class once on the
 * first call when its compat switch allows.
 */
package com.bradatia.compat;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * Lightweight entity check for Small Ships.
 */
public final class SmallShipsHelper {
    private static Class<?> shipClass;
    private static boolean resolved = false;

    private SmallShipsHelper() {
    }

    public static boolean isShip(@Nullable Entity entity) {
        if (!resolved) {
            resolved = true;
            if (CompatSwitches.enabled("smallships")) {
                try {
                    shipClass = Class.forName("com.talhanation.smallships.world.entity.ship.Ship");
                } catch (Throwable ignored) {
                }
            }
        }
        // A null entity and an unloaded class both give false, since isInstance returns false for
        // null.
        return shipClass != null && shipClass.isInstance(entity);
    }
}
