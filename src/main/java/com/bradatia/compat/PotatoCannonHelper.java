/*
 * Detects a Create potato cannon in either hand by looking up its item class by name once, gated
 * by the "create" switch. If the switch is off or the class is missing, every check returns false.
 */
package com.bradatia.compat;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class PotatoCannonHelper {
    private static boolean resolved;
    private static Class<?> potatoCannonItem;

    private PotatoCannonHelper() {}

    private static void resolve() {
        if (resolved) return;
        // The flag is set before the lookup, so a missing class is never looked up again.
        resolved = true;
        if (!CompatSwitches.enabled("create")) return;
        try {
            potatoCannonItem = Class.forName("com.simibubi.create.content.equipment.potatoCannon.PotatoCannonItem");
        } catch (Throwable ignored) {
        }
    }

    public static boolean isHoldingPotatoCannon(LivingEntity entity) {
        resolve();
        if (potatoCannonItem == null || entity == null) return false;
        return isCannon(entity.getItemInHand(InteractionHand.MAIN_HAND))
                || isCannon(entity.getItemInHand(InteractionHand.OFF_HAND));
    }

    private static boolean isCannon(ItemStack stack) {
        // isInstance is also true for subclasses of the cannon item class.
        return potatoCannonItem.isInstance(stack.getItem());
    }
}
