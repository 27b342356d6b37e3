/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class Item {
    private final UseAnim useAnimation;
    private final String displayName;

    public Item(UseAnim useAnimation, String displayName) {
        this.useAnimation = useAnimation;
        this.displayName = displayName;
    }

    public UseAnim getUseAnimation(ItemStack stack) {
        return useAnimation;
    }

    public Component getName(ItemStack stack) {
        return Component.literal(displayName);
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        return new Holder.Reference<>(BuiltInRegistries.ITEM.createKey(this), this);
    }
}
