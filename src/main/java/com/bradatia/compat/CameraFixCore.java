/*
 * Decides, from other handlers' state and the config, whether Shoulder Surfing should receive
 * vanilla player input and what camera offset it should use. forceVanillaInput checks its rules in
 * order and returns true on the first match. cycleOffset rewrites an incoming offset according to
 * the shoulder-cycle mode. Config reads fall back to fixed defaults when they throw.
 */
package com.bradatia.compat;

import com.bradatia.BradaTiaConfig;
import com.bradatia.handler.ShoulderCycleHandler;
import com.bradatia.handler.SprintRotateHandler;
import com.bradatia.handler.WalkStopFaceCameraHandler;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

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
        LocalPlayer player = Minecraft.getInstance().player;
        // With no player, this rule and the sprint rule are skipped, but the handler and Wizards
        // checks still apply.
        if (player != null && !AimRules.isFreeLooking() && AimRules.useTurnAllowed()
            && (player.isUsingItem() || player.isBlocking())) {
            return true;
        }
        if (WizardsHelper.isCastingLive() || WizardsHelper.isMeleeSkillActive()) {
            return true;
        }
        // Sprinting in third-person back view: anything other than DECOUPLED idle behaviour
        // hands input to vanilla.
        if (player != null && player.isSprinting()
            && Minecraft.getInstance().options.getCameraType()
                == CameraType.THIRD_PERSON_BACK
            && idleMode() != BradaTiaConfig.IdleBehavior.DECOUPLED) {
            // Reached only while sprinting in third-person back view with an idle behaviour other
            // than DECOUPLED. Because an unreadable config falls back to DECOUPLED, this rule then
            // stays off.
            return true;
        }
        return false;
    }

    /** Applies the shoulder-cycle side, or the overhead offset when in overhead mode. */
    public static Vec3 cycleOffset(Vec3 current) {
        // Outside overhead mode only X changes, through applySide; Y and Z pass through unchanged.
        if (ShoulderCycleHandler.getMode() != ShoulderCycleHandler.Mode.OVERHEAD) {
            return new Vec3(
                ShoulderCycleHandler.applySide(current.x),
                current.y, current.z);
        }
        double overheadY;
        try {
            overheadY = BradaTiaConfig.CAMERA_OVERHEAD_OFFSET_Y.get();
        } catch (Throwable t) {
            overheadY = 1.2;
        }
        // Overhead centres the camera: X is zeroed, Y comes from config and Z is kept. Example:
        // (-0.75, 0.3, 4.0) with an unreadable config becomes (0.0, 1.2, 4.0).
        return new Vec3(0.0, overheadY, current.z);
    }

    private static BradaTiaConfig.IdleBehavior idleMode() {
        try {
            return BradaTiaConfig.IDLE_BEHAVIOR.get();
        } catch (Throwable t) {
            return BradaTiaConfig.IdleBehavior.DECOUPLED;
        }
    }

}
