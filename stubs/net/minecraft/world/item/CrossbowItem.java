/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;

public class CrossbowItem extends Item {
    public CrossbowItem(String displayName) {
        super(UseAnim.CROSSBOW, displayName);
    }

    public static boolean isCharged(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CHARGED_PROJECTILES, 0) > 0;
    }

    /** A charged crossbow is not drawn again, so its use has no animation. */
    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return isCharged(stack) ? UseAnim.NONE : UseAnim.CROSSBOW;
    }
}
