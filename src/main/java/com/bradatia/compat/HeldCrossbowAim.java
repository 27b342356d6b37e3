/*
 * Answers, for any entity, whether it holds a crossbow that is uncharged while idle, charged while
 * idle, or charged at all. Each check first rejects non-living entities, and players whose
 * inventory cannot be read, before looking at either hand. isDecoupleEnabled reads the config gate
 * and treats an unreadable value as on.
 */
package com.bradatia.compat;

import com.bradatia.BradaTiaConfig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;

/**
 * Shared predicates for entities holding a crossbow.
 *
 * Config gate: {@link BradaTiaConfig#DECOUPLE_HELD_CROSSBOW}, read through
 * {@link #isDecoupleEnabled()}.
 */
public final class HeldCrossbowAim {
    private HeldCrossbowAim() {}

    /**
     * True if the entity holds a crossbow in either hand while not using an item.
     * If any held crossbow is charged, this is false.
     */
    public static boolean isPassiveHold(Entity entity) {
        if (!(entity instanceof LivingEntity living)) return false;
        // An entity in the middle of using an item, such as drawing a crossbow, is not a passive
        // hold.
        if (living.isUsingItem()) return false;
        if (!canReadHands(living)) return false;
        // Both hands are checked, and one charged crossbow makes the result false; an uncharged
        // main hand with a charged offhand gives false.
        boolean anyCrossbow = false;
        boolean anyCharged = false;
        if (isCrossbow(living.getMainHandItem())) {
            anyCrossbow = true;
            if (CrossbowItem.isCharged(living.getMainHandItem())) anyCharged = true;
        }
        if (isCrossbow(living.getOffhandItem())) {
            anyCrossbow = true;
            if (CrossbowItem.isCharged(living.getOffhandItem())) anyCharged = true;
        }
        return anyCrossbow && !anyCharged;
    }

    /** True while {@code entity} holds a charged crossbow and is not using an item. */
    public static boolean isChargedPassiveHold(Entity entity) {
        if (!(entity instanceof LivingEntity living)) return false;
        if (living.isUsingItem()) return false;
        if (!canReadHands(living)) return false;
        // A charged crossbow in either hand is enough.
        return isChargedCrossbow(living.getMainHandItem()) || isChargedCrossbow(living.getOffhandItem());
    }

    /** True if the entity holds a charged crossbow in either hand.
     * Broader than {@link #isChargedPassiveHold} (no {@code isUsingItem} gate). */
    public static boolean isChargedHold(Entity entity) {
        if (!(entity instanceof LivingEntity living)) return false;
        if (!canReadHands(living)) return false;
        return isChargedCrossbow(living.getMainHandItem()) || isChargedCrossbow(living.getOffhandItem());
    }

    /** True if held-crossbow decoupling is enabled; true when the config cannot be read. */
    public static boolean isDecoupleEnabled() {
        try {
            return BradaTiaConfig.DECOUPLE_HELD_CROSSBOW.get();
        } catch (Throwable t) {
            return true;
        }
    }

    /** For players, hands are only read when the inventory is available. */
    private static boolean canReadHands(LivingEntity living) {
        if (living instanceof Player player) {
            try {
                // Any failure reading the inventory counts as unreadable.
                return player.getInventory() != null;
            } catch (Throwable t) {
                return false;
            }
        }
        // Living entities that are not players are always treated as readable.
        return true;
    }

    private static boolean isCrossbow(ItemStack stack) {
        // A null stack counts as not a crossbow.
        return stack != null && stack.getItem() instanceof CrossbowItem;
    }

    private static boolean isChargedCrossbow(ItemStack stack) {
        return isCrossbow(stack) && CrossbowItem.isCharged(stack);
    }
}
