/*
 * Acts at the start of JEG's NetworkHandler.sendShoot only for the local player outside first
 * person, with ShoulderSurfing active and no Epic Fight lock-on. It signals the fire to
 * GunModHelper and turns through AimingFaceCameraHandler. If yaw or pitch moved more than half a
 * degree, it cancels this send and leaves GunModHelper the hand for a later resend, which
 * UniversalAimHandler's tick flushes.
 */
package com.bradatia.mixin;

import com.bradatia.compat.EpicFightHelper;
import com.bradatia.compat.GunModHelper;
import com.bradatia.compat.ShoulderSurfingHelper;
import com.bradatia.handler.AimingFaceCameraHandler;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes JEG gun shots land where the player aims while using ShoulderSurfing: turns the player toward
 * the crosshair before the shoot packet is sent, and defers the shot if the rotation changed.
 */
@Pseudo
@Mixin(targets = "ttv.migami.jeg.network.NetworkHandler", remap = false)
public abstract class MixinJegGunFaceCamera {

    @Inject(method = "sendShoot", at = @At("HEAD"), cancellable = true, require = 0, remap = false)
    private static void bradatia$faceCrosshairForGun(InteractionHand hand, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer local = mc.player;
        if (local == null) return;
        if (GunModHelper.isResending()) return;       // our deferred re-entry
        if (mc.options.getCameraType() == CameraType.FIRST_PERSON) return;
        if (!ShoulderSurfingHelper.isShoulderSurfingActive()) return;
        if (EpicFightHelper.isLockOnTargeting()) return;

        // Signalled before the turn and the deferral check, so each shot passing the guards is
        // reported, whether deferred or not.
        GunModHelper.signalJegFire();

        float yaw0 = local.getYRot();
        float pitch0 = local.getXRot();
        AimingFaceCameraHandler.faceCrosshairAndSync(mc, local);
        // Example: yaw 90 to 90.3 and pitch 10 to 10.2 stay within 0.5 degrees, so the shot goes
        // out now; yaw -179 to 179 wraps to a 2-degree change and defers it.
        if (Math.abs(Mth.wrapDegrees(local.getYRot() - yaw0)) > 0.5f || Math.abs(local.getXRot() - pitch0) > 0.5f) {
            // The hand is kept so the resent shot uses the same hand.
            GunModHelper.deferShot(hand);
            ci.cancel();
        }
    }
}
