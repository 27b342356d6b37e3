/*
 * Detects a loaded Musket Mod gun in either hand by finding the gun class and its static
 * isLoaded(ItemStack) method by reflection, once. If the switch is off or either lookup fails,
 * isLoaded stays null and every check returns false.
 */
package com.bradatia.compat;

import java.lang.reflect.Method;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Musket Mod (ewewukek.musketmod) compat: detects whether a held gun is loaded.
 */
public final class MusketModHelper {
    private static boolean resolved;
    private static Class<?> gunItem;
    private static Method isLoaded;

    private MusketModHelper() {}

    private static void resolve() {
        if (resolved) return;
        resolved = true;
        if (!CompatSwitches.enabled("musketmod")) return;
        try {
            gunItem = Class.forName("ewewukek.musketmod.GunItem");
            isLoaded = gunItem.getMethod("isLoaded", ItemStack.class);
        } catch (Throwable ignored) {
        }
    }

    /** True if either hand holds a loaded Musket Mod gun. */
    public static boolean isHoldingLoadedGun(LivingEntity entity) {
        resolve();
        // Checking isLoaded alone is enough, since it is only set after gunItem has been found.
        if (isLoaded == null || entity == null) return false;
        return isLoadedGun(entity.getItemInHand(InteractionHand.MAIN_HAND))
                || isLoadedGun(entity.getItemInHand(InteractionHand.OFF_HAND));
    }

    private static boolean isLoadedGun(ItemStack stack) {
        // Items that are not guns are rejected before the reflective call.
        if (!gunItem.isInstance(stack.getItem())) return false;
        try {
            // This is invoked as a static method with a null receiver, and any failure reads as
            // unloaded.
            return (boolean) isLoaded.invoke(null, stack);
        } catch (Throwable ignored) {
            return false;
        }
    }
}
