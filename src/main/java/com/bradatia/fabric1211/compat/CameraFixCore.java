/*
 * Decides, from other handlers' state and the config, whether Shoulder Surfing should receive
 * vanilla player input and what camera offset it should use. forceVanillaInput checks its rules in
 * order and returns true on the first match. cycleOffset rewrites an incoming offset according to
 * the shoulder-cycle mode. Config reads fall back to fixed defaults when they throw.
 */
package com.bradatia.fabric1211.compat;

import com.bradatia.BradaTiaConfig;
import com.bradatia.compat.AimRules;
import com.bradatia.compat.WizardsHelper;
import com.bradatia.fabric1211.handler.ShoulderCycleHandler;
import com.bradatia.fabric1211.handler.SprintRotateHandler;
import com.bradatia.fabric1211.handler.WalkStopFaceCameraHandler;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5498;
import net.minecraft.class_746;

/**
 * Plugin decisions over shared handler state; the plugin class is a thin API shim over these.
 */
public final class CameraFixCore {

    private CameraFixCore() {
    }

    /**
     * Whether SSR should receive vanilla player input this tick.
     */
    public static boolean forceVanillaInput() {
        if (SprintRotateHandler.isActive()) {
            return true;
        }
        if (WalkStopFaceCameraHandler.isActive()) {
            return true;
        }
        // Using an item or blocking (and not free-looking): hand turning to vanilla input.
        class_746 player = class_310.method_1551().field_1724;
        // With no player, this rule and the sprint rule are skipped, but the handler and Wizards
        // checks still apply.
        if (player != null && !AimRules.isFreeLooking() && AimRules.useTurnAllowed()
            && (player.method_6115() || player.method_6039())) {
            return true;
        }
        if (WizardsHelper.isCastingLive() || WizardsHelper.isMeleeSkillActive()) {
            return true;
        }
        // Sprinting in third-person back view: anything other than DECOUPLED idle behaviour
        // hands input to vanilla.
        if (player != null && player.method_5624()
            && class_310.method_1551().field_1690.method_31044()
                == class_5498.field_26665
            && idleMode() != BradaTiaConfig.IdleBehavior.DECOUPLED) {
            // Reached only while sprinting in third-person back view with an idle behaviour other
            // than DECOUPLED. Because an unreadable config falls back to DECOUPLED, this rule then
            // stays off.
            return true;
        }
        return false;
    }

    /** Applies the shoulder-cycle side, or the overhead offset when in overhead mode. */
    public static class_243 cycleOffset(class_243 current) {
        // Outside overhead mode only X changes, through applySide; Y and Z pass through unchanged.
        if (ShoulderCycleHandler.getMode() != ShoulderCycleHandler.Mode.OVERHEAD) {
            return new class_243(
                ShoulderCycleHandler.applySide(current.field_1352),
                current.field_1351, current.field_1350);
        }
        double overheadY;
        try {
            overheadY = BradaTiaConfig.CAMERA_OVERHEAD_OFFSET_Y.get();
        } catch (Throwable t) {
            overheadY = 1.2;
        }
        // Overhead centres the camera: X is zeroed, Y comes from config and Z is kept. Example:
        // (-0.75, 0.3, 4.0) with an unreadable config becomes (0.0, 1.2, 4.0).
        return new class_243(0.0, overheadY, current.field_1350);
    }

    private static BradaTiaConfig.IdleBehavior idleMode() {
        try {
            return BradaTiaConfig.IDLE_BEHAVIOR.get();
        } catch (Throwable t) {
            return BradaTiaConfig.IdleBehavior.DECOUPLED;
        }
    }

}
