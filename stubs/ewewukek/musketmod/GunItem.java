/*
 * Stand-in for Musket Mod (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package ewewukek.musketmod;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

public class GunItem extends Item {
    public static final DataComponentType<Boolean> LOADED = new DataComponentType<>("musketmod:loaded");

    public GunItem(String name) {
        super(UseAnim.NONE, name);
    }

    public static boolean isLoaded(ItemStack stack) {
        return stack.getOrDefault(LOADED, false);
    }
}
