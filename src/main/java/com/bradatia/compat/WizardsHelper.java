/*
 * Reaches the Wizards spell caster state by reflection, resolved once and gated by the
 * "spell_engine" compat switch; false whenever the mod is absent or a call fails.
 */
package com.bradatia.compat;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;

/** Spell casting and melee skill state of the local player. */
public final class WizardsHelper {
    private static boolean resolved;
    private static Method casting;
    private static Method melee;

    private WizardsHelper() {}

    private static boolean call(Method m) {
        if (m == null || Minecraft.getInstance().player == null) return false;
        try {
            return Boolean.TRUE.equals(m.invoke(null, Minecraft.getInstance().player));
        } catch (Throwable t) {
            return false;
        }
    }

    private static void resolve() {
        if (resolved) return;
        resolved = true;
        if (!CompatSwitches.enabled("spell_engine")) return;
        try {
            Class<?> c = Class.forName("net.spell_engine.client.SpellCasting");
            casting = c.getMethod("isCasting", net.minecraft.world.entity.player.Player.class);
            melee = c.getMethod("isMeleeSkillActive", net.minecraft.world.entity.player.Player.class);
        } catch (Throwable ignored) {
            // mod not installed
        }
    }

    /** True while the local player is casting a spell. */
    public static boolean isCastingLive() {
        resolve();
        return call(casting);
    }

    /** True while a melee skill of the local player runs. */
    public static boolean isMeleeSkillActive() {
        resolve();
        return call(melee);
    }
}
