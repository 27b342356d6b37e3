/*
 * Before the gun mod sends a shot, turns the local player toward the crosshair and syncs the
 * rotation. If the turn was larger than half a degree, the shot is held through JegHelper instead
 * of being sent. @Pseudo together with require = 0 lets the game run even when the target class or
 * method is absent.
 */
package com.bradatia.fabric1211.mixin;

import com.bradatia.compat.JegHelper;
import com.bradatia.compat.ShoulderSurfingHelper;
import com.bradatia.fabric1211.handler.AimingFaceCameraHandler;

import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_5498;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "ttv.migami.jeg.network.ClientNetworkHandler", remap = false)
public abstract class MixinJegGunFaceCamera {

    @Inject(method = "sendShoot", at = @At("HEAD"), cancellable = true, require = 0, remap = false)
    private static void bradatia$faceCrosshairForGun(class_1268 hand, CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        class_746 local = mc.field_1724;
        // Calls made while JegHelper.isResending() is true pass through unchanged, so they are
        // never turned or cancelled.
        if (local == null || JegHelper.isResending()) return;
        if (mc.field_1690.method_31044() == class_5498.field_26664) return;
        if (!ShoulderSurfingHelper.isShoulderSurfingActive()) return;

        // signalFire runs before the turn, whether or not the shot is then deferred.
        JegHelper.signalFire();
        float yaw0 = local.method_36454();
        float pitch0 = local.method_36455();
        AimingFaceCameraHandler.faceCrosshairAndSync(mc, local);
        // If the turn was noticeable, hold the shot until the new rotation has reached the server
        if (Math.abs(class_3532.method_15393(local.method_36454() - yaw0)) > 0.5F
                || Math.abs(local.method_36455() - pitch0) > 0.5F) {
            JegHelper.deferShot(hand);
            ci.cancel();
        }
    }
}
