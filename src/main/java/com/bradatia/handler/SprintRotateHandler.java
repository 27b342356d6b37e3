/*
 * Two listeners cooperate through static state. The movement-input listener, running last, turns
 * the player yaw toward the pressed direction, rewrites the input to pure forward movement and
 * sets active. The post player-tick listener then puts the camera yaw back and clears active.
 * active is reset at the start of every input pass, so a pass that bails out never leaves a stale
 * rotation to restore.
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
 * Rotates the player body toward the pressed movement direction while sprinting, so a sprint runs forward
 * instead of strafing sideways. Applies only in coupled shoulder-surfing mode and steps aside for lock-on,
 * aiming, item use, blocking and animations that own locomotion. The yaw is put back on the camera after
 * the player tick.
 */
public final class SprintRotateHandler {
    public static final SprintRotateHandler INSTANCE = new SprintRotateHandler();

    // True only between the input override and the player-tick restore.
    private static boolean active = false;
    /**
     * The camera yaw at the moment of rotating, written back after the player tick.
     */
    private static float savedYaw = 0.0F;

    private SprintRotateHandler() {
    }

    /** Whether the player body is currently rotated to match the movement direction. */
    public static boolean isActive() {
        return active;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onMovementInput(MovementInputUpdateEvent event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        active = false;

        if (mode() == BradaTiaConfig.IdleBehavior.DECOUPLED) return;
        if (EpicFightHelper.isLockOnTargeting()) return;
        if (mc.options.getCameraType() != CameraType.THIRD_PERSON_BACK) return;
        if (!ShoulderSurfingHelper.isShoulderSurfingActive()) return;
        if (!player.isSprinting()) return;
        if (EpicFightHelper.isAiming(player) || player.isUsingItem() || player.isBlocking()) return;

        // Yield to animations that own locomotion.
        if (EpicFightHelper.animationOwnsLivingMotion(player)) return;

        // Direction comes from the raw key presses rather than the input impulses.
        Input input = event.getInput();

        float rawForward = 0.0F;
        if (mc.options.keyUp.isDown()) rawForward += 1.0F;
        if (mc.options.keyDown.isDown()) rawForward -= 1.0F;
        float rawStrafe = 0.0F;
        if (mc.options.keyLeft.isDown()) rawStrafe += 1.0F;
        if (mc.options.keyRight.isDown()) rawStrafe -= 1.0F;
        // Opposite keys cancel: W and S together give 0 forward. A diagonal such as W plus A gives
        // a magnitude of sqrt(2), about 1.414.
        float rawMagnitude = Mth.sqrt(rawForward * rawForward + rawStrafe * rawStrafe);

        // No WASD intent: leave the body where it is rather than drift it toward the camera.
        if (rawMagnitude < 0.01F) return;

        float cameraYaw = ShoulderSurfingHelper.getCameraYaw();
        // Offset from the camera yaw to the direction the pressed keys point.
        float offsetAngle = -(float) Math.toDegrees(Math.atan2(rawStrafe, rawForward));
        float bodyYaw = Mth.wrapDegrees(cameraYaw + offsetAngle);

        savedYaw = cameraYaw;
        player.setYRot(bodyYaw);

        // Move straight ahead along the rotated body, no faster than the input allowed.
        float modMagnitude = Mth.sqrt(input.forwardImpulse * input.forwardImpulse + input.leftImpulse * input.leftImpulse);
        // Takes the smaller of the key length and the current impulse length, so earlier scaling
        // carries over: keys of length 1 with impulses already scaled to 0.3 give 0.3.
        float magnitude = Math.min(rawMagnitude, modMagnitude);
        input.forwardImpulse = magnitude;
        input.leftImpulse = 0.0F;

        active = true;
    }

    /**
     * Any failure reading the config value selects DECOUPLED, which turns the rotation off.
     */
    private static BradaTiaConfig.IdleBehavior mode() {
        try {
            return BradaTiaConfig.IDLE_BEHAVIOR.get();
        } catch (Throwable t) {
            return BradaTiaConfig.IdleBehavior.DECOUPLED;
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof LocalPlayer player)) return;
        // Only the client's own player gets the restore.
        if (player != Minecraft.getInstance().player) return;

        // Put the yaw back on the camera and realign the head with the body.
        if (active) {
            player.setYRot(savedYaw);
            // The previous yaw is set too, so rendering doesn't interpolate between the body and
            // camera yaw; the head takes the body's yaw so it stays aligned with the rotated body.
            player.yRotO = savedYaw;
            player.yHeadRot = player.yBodyRot;
            player.yHeadRotO = player.yBodyRotO;
            active = false;
        }
    }
}
