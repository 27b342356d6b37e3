/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Empty only for a null item; Minecraft also treats air or a count of zero or less as empty.
     */
    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(TagKey<Item> tag) {
        return item != null && BuiltInRegistries.ITEM.isInTag(tag, item);
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        return (T) components.getOrDefault(type, fallback);
    }

    public UseAnim getUseAnimation() {
        return item == null ? UseAnim.NONE : item.getUseAnimation(this);
    }

    public Component getHoverName() {
        return item == null ? Component.literal("Air") : item.getName(this);
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : BuiltInRegistries.ITEM.getKey(item) + (components.isEmpty() ? "" : " " + components);
    }
}
