/*
 * Thin wrapper over the Shoulder Surfing API. Reads fall back to a neutral answer when the API
 * cannot be reached, so the handlers keep working without it.
 */
package com.bradatia.compat;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.api.client.Perspective;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/** Shoulder Surfing perspective, camera and turning calls used by the handlers. */
public final class ShoulderSurfingHelper {

    /**
     * Set when this mod leaves Shoulder Surfing itself; PerspectiveRestore reads and clears it
     * each tick so that switch is not taken for one made by another mod.
     */
    public static boolean switchedAwayByUs;

    private ShoulderSurfingHelper() {}

    public static boolean isShoulderSurfingActive() {
        try {
            return IShoulderSurfing.getInstance().isShoulderSurfing();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isShoulderSurfingPerspective() {
        return current() == Perspective.SHOULDER_SURFING;
    }

    public static boolean isThirdPersonBackPerspective() {
        return current() == Perspective.THIRD_PERSON_BACK;
    }

    private static Perspective current() {
        try {
            return Perspective.current();
        } catch (Throwable t) {
            return null;
        }
    }

    /** The camera's yaw; the player's own yaw when the camera cannot be read. */
    public static float getCameraYaw() {
        try {
            return IShoulderSurfing.getInstance().getCamera().getYRot();
        } catch (Throwable t) {
            LocalPlayer player = Minecraft.getInstance().player;
            return player == null ? 0.0F : player.getYRot();
        }
    }

    public static void changeToShoulderSurfing() {
        IShoulderSurfing.getInstance().changePerspective(Perspective.SHOULDER_SURFING);
    }

    public static void changeToThirdPersonBack() {
        switchedAwayByUs = true;
        IShoulderSurfing.getInstance().changePerspective(Perspective.THIRD_PERSON_BACK);
    }

    public static void setLastMovedYRot(float yRot) {
        IShoulderSurfing.getInstance().setLastMovedYRot(yRot);
    }

    public static boolean isCameraDecoupled() {
        try {
            return IShoulderSurfing.getInstance().getClientConfig().getCameraConfig().isCameraDecoupled();
        } catch (Throwable t) {
            return false;
        }
    }

    public static void forceCameraDecoupled(boolean decoupled) {
        IShoulderSurfing.getInstance().setCameraDecoupledForced(decoupled);
    }

    /** Turns the player toward the crosshair target. */
    public static void lookAtCrosshairTarget() {
        IShoulderSurfing.getInstance().lookAtCrosshairTarget();
    }

    /** Stops the player from keeping on facing the crosshair target after a turn. */
    public static void clearLookFollowingCrosshairTarget() {
        IShoulderSurfing.getInstance().clearLookAtCrosshairTarget();
    }
}
