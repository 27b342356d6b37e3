/*
 * Works in two steps that share static state. onMovementInput runs at the end of each
 * movement-input update: it turns the yaw toward the camera-relative direction of the pressed
 * movement keys, makes the input straight-ahead movement, and sets active. onPlayerTick runs after
 * that player's tick, restores the camera yaw and clears active. Sprinting, SprintRotateHandler,
 * lock-on, aiming, using, blocking and animation-owned motion all leave the input untouched, and
 * the DECOUPLED idle mode turns the behaviour off.
 */
package com.bradatia.handler;

import com.bradatia.BradaTiaConfig;
import com.bradatia.compat.EpicFightHelper;
import com.bradatia.compat.ShoulderSurfingHelper;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * While walking in ShoulderSurfing's third-person back view, turns the player's yaw to the camera-relative
 * movement direction and turns the input into pure forward movement, so the player walks where the keys
 * point relative to the camera. After the player tick the yaw is reset to the camera yaw.
 */
public final class WalkStopFaceCameraHandler {

    public static final WalkStopFaceCameraHandler INSTANCE = new WalkStopFaceCameraHandler();

    /**
     * Set only when onMovementInput has turned the yaw; read by isActive and by onPlayerTick,
     * which restores the yaw and clears it.
     */
    private static boolean active = false;
    /**
     * Camera yaw at the time of the turn, written back after the player tick.
     */
    private static float savedYaw = 0f;

    private WalkStopFaceCameraHandler() {}

    /** True while a camera-relative walk turn is pending. */
    public static boolean isActive() {
        return active;
    }

    /**
     * Runs at LOWEST priority, after other listeners have adjusted the movement input.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onMovementInput(MovementInputUpdateEvent event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        // Cleared first, so any early return below leaves no pending restore.
        active = false;
        if (mode() == BradaTiaConfig.IdleBehavior.DECOUPLED) return;
        if (mc.options.getCameraType() != CameraType.THIRD_PERSON_BACK) return;
        if (!ShoulderSurfingHelper.isShoulderSurfingActive()) return;
        if (player.isSprinting()) return;
        if (SprintRotateHandler.isActive()) return;
        if (EpicFightHelper.isLockOnTargeting()) return;
        // Aiming, using or blocking keeps its own rotation.
        if (EpicFightHelper.isAiming(player) || player.isUsingItem() || player.isBlocking()) return;
        if (EpicFightHelper.animationOwnsLivingMotion(player)) return;

        Input input = event.getInput();
        float rawForward = 0f;
        if (mc.options.keyUp.isDown())    rawForward += 1f;
        if (mc.options.keyDown.isDown())  rawForward -= 1f;
        float rawStrafe = 0f;
        if (mc.options.keyLeft.isDown())  rawStrafe += 1f;
        if (mc.options.keyRight.isDown()) rawStrafe -= 1f;
        float rawMagnitude = Mth.sqrt(rawForward * rawForward + rawStrafe * rawStrafe);
        // Opposing keys cancel: forward plus back gives 0 and 0, so no turn happens.
        if (rawMagnitude < 0.01f) return;

        float cameraYaw = ShoulderSurfingHelper.getCameraYaw();
        // Example: forward and left give atan2(1, 1) = 45 degrees, so the offset is -45 and the
        // body yaw is camera yaw minus 45. Back alone gives atan2(0, -1) = 180 and an offset of
        // -180, which wrapDegrees keeps in the -180 to 180 range.
        float offsetAngle = -(float) Math.toDegrees(Math.atan2(rawStrafe, rawForward));
        float bodyYaw = Mth.wrapDegrees(cameraYaw + offsetAngle);

        savedYaw = cameraYaw;
        player.setYRot(bodyYaw);

        // Walk straight ahead along the turned yaw, never faster than the input already allowed.
        float modMagnitude = Mth.sqrt(input.forwardImpulse * input.forwardImpulse
                                    + input.leftImpulse    * input.leftImpulse);
        // Example: forward and left give a raw magnitude of about 1.414. If another listener had
        // scaled the impulses to 0.3 and 0.3, the input magnitude is about 0.42, and that smaller
        // value is used.
        float magnitude = Math.min(rawMagnitude, modMagnitude);
        input.forwardImpulse = magnitude;
        input.leftImpulse    = 0f;

        active = true;
    }

    /**
     * After the player tick: set the yaw back to the camera yaw and align the head with the body.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof LocalPlayer player)) return;
        if (player != Minecraft.getInstance().player) return;
        if (active) {
            // yRotO is set too so the restored yaw is not interpolated from the turned yaw, and
            // the head is aligned with the body rotation.
            player.setYRot(savedYaw);
            player.yRotO = savedYaw;
            player.yHeadRot = player.yBodyRot;
            player.yHeadRotO = player.yBodyRotO;
            active = false;
        }
    }

    private static BradaTiaConfig.IdleBehavior mode() {
        // Any failure reading the config value falls back to DECOUPLED, which makes
        // onMovementInput return without turning.
        try {
            return BradaTiaConfig.IDLE_BEHAVIOR.get();
        } catch (Throwable t) {
            return BradaTiaConfig.IdleBehavior.DECOUPLED;
        }
    }
}
