/*
 * Tracks each client tick whether the Shoulder Surfing perspective was lost without the player
 * choosing it, and switches back to it. tickStart must run before tickEnd in the same tick,
 * because tickEnd reads the playerChose flag that tickStart sets. tickEnd also consumes
 * ShoulderSurfingHelper's switchedAwayByUs flag, and all state lives in the one shared instance.
 */
package com.bradatia.compat;

import com.bradatia.BradaTiaConfig;

import java.util.function.Predicate;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/** Switches back to Shoulder Surfing when it was left without the player pressing a
 * perspective or Shoulder Surfing key. */
public final class PerspectiveRestore {
    public static final PerspectiveRestore INSTANCE = new PerspectiveRestore();

    /** Was SSR active last tick. */
    private boolean ssrO;
    /** The perspective key or a Shoulder Surfing keybind was pressed this tick. */
    private boolean playerChose;
    /** Armed after the SSR > non-SSR drop, cleared once re-engage applies or SSR comes back. */
    private boolean lostToMod;

    private PerspectiveRestore() {}

    /** Records whether the player pressed the perspective key or a Shoulder Surfing key. */
    public void tickStart(Minecraft mc, Predicate<KeyMapping> clicked) {
        // The flag is reset each tick, so only this tick's presses count.
        playerChose = false;
        for (KeyMapping k : mc.options.keyMappings) {
            if (k != mc.options.keyTogglePerspective
                    && !"Shoulder Surfing".equals(k.getCategory())) continue;
            if (k.isDown() || clicked.test(k)) {
                playerChose = true;
                return;
            }
        }
    }

    /** Restores Shoulder Surfing if it was lost to another mod and no screen is open. */
    public void tickEnd(Minecraft mc) {
        boolean ssr = ShoulderSurfingHelper.isShoulderSurfingPerspective();
        boolean ours = ShoulderSurfingHelper.switchedAwayByUs;
        // The flag is cleared every tick, so a switch this mod made excuses only that one tick.
        ShoulderSurfingHelper.switchedAwayByUs = false;

        // With no player, or with the option off, nothing is armed, but ssrO is still updated so
        // that turning the option on later does not see a stale drop.
        if (mc.player == null || !AimRules.get(BradaTiaConfig.RESTORE_SHOULDER_SURFING, false)) {
            lostToMod = false;
            ssrO = ssr;
            return;
        }

        if (ssr || playerChose || ours) {
            lostToMod = false;
        } else if (ssrO) {
            lostToMod = true;
        }
        // Once armed, it stays armed while a screen is open or the view is not third-person back,
        // and the restore happens when both clear.
        if (lostToMod && mc.screen == null && ShoulderSurfingHelper.isThirdPersonBackPerspective()) {
            ShoulderSurfingHelper.changeToShoulderSurfing();
            lostToMod = false;
            // Recording the restored state keeps the next tick from seeing a drop.
            ssr = true;
        }
        ssrO = ssr;
    }
}
