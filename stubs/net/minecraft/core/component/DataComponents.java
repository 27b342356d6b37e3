/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.core.component;

public final class DataComponents {
    /** Present on food items; the value is the nutrition. */
    public static final DataComponentType<Integer> FOOD = new DataComponentType<>("food");
    /** Present on a loaded crossbow; the value is the number of loaded projectiles. */
    public static final DataComponentType<Integer> CHARGED_PROJECTILES = new DataComponentType<>("charged_projectiles");

    private DataComponents() {}
}
