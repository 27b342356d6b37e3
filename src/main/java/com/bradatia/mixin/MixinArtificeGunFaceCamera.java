/*
 * Adds a guard chain at the start of the gun's fire method: only the local player, a
 * non-first-person view, active ShoulderSurfing, no Epic Fight lock-on and allowed use turns lead
 * to AimingFaceCameraHandler.faceCrosshairAndSync.
 */
package com.bradatia.mixin;

import com.bradatia.compat.AimRules;
import com.bradatia.compat.EpicFightHelper;
import com.bradatia.compat.ShoulderSurfingHelper;
import com.bradatia.handler.AimingFaceCameraHandler;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Face-the-crosshair for Iron's Artifice guns: turns the local player toward the crosshair and syncs the
 * rotation before the gun fires, so the shot follows the crosshair in ShoulderSurfing's third person.
 */
@Pseudo
@Mixin(targets = "io.redspace.irons_artifice.client.InputHandler", remap = false)
public abstract class MixinArtificeGunFaceCamera {

    @Inject(method = "tryFire", at = @At("HEAD"), require = 0, remap = false)
    private static void bradatia$faceCrosshairForGun(@Coerce Object profile, LocalPlayer player, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (player != mc.player) return;
        // Any third-person view passes, not only the back view.
        if (mc.options.getCameraType() == CameraType.FIRST_PERSON) return;
        if (!ShoulderSurfingHelper.isShoulderSurfingActive()) return;
        if (EpicFightHelper.isLockOnTargeting()) return;
        if (!AimRules.useTurnAllowed()) return;

        AimingFaceCameraHandler.faceCrosshairAndSync(mc, player);
    }
}
