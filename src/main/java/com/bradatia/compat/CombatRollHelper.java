/*
 * Detects whether Combat Roll is present and whether its roll key is held, finding both by class
 * name. Presence is checked once under a lock, and the key field is read on first use and then
 * cached.
 */
package com.bradatia.compat;

import net.minecraft.client.KeyMapping;

/** Combat Roll (net.combat_roll) compat: reads its roll keybinding. */
public final class CombatRollHelper {
    private static volatile boolean resolved;
    private static volatile boolean loaded;
    private static KeyMapping rollKey;

    private CombatRollHelper() {}

    private static synchronized void resolve() {
        if (resolved) return;
        resolved = true;
        if (!CompatSwitches.enabled("combatroll")) return;
        try {
            Class.forName("net.combat_roll.CombatRollMod");
            loaded = true;
        } catch (ClassNotFoundException ignored) {
        }
    }

    public static boolean isLoaded() {
        // Checking the volatile flag first skips the synchronized resolve after the first call.
        if (!resolved) resolve();
        return loaded;
    }

    /** True while Combat Roll's roll key is held. */
    public static boolean isRollKeyDown() {
        if (!isLoaded()) return false;
        if (rollKey == null) {
            try {
                rollKey = (KeyMapping) Class.forName("net.combat_roll.client.Keybindings").getField("roll").get(null);
            } catch (Throwable ignored) {
                // If the key field cannot be read, loaded is cleared, so later calls return false
                // at once instead of retrying.
                loaded = false;
                return false;
            }
        }
        return rollKey.isDown();
    }
}
