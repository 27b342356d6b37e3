/*
 * Hooks the start of sendToServer on both listed Confluence shoot packet classes. For the local
 * player holding a Confluence gun in third person, it first signals the fire to ConfluenceHelper.
 * Then, if use turns are allowed and free look is off, it turns toward the crosshair. A noticeable
 * turn cancels this send and hands the shot to ConfluenceHelper for later; UniversalAimHandler's
 * tick flushes it.
 */
package com.bradatia.mixin;

import com.bradatia.compat.AimRules;
import com.bradatia.compat.ConfluenceHelper;
import com.bradatia.compat.EpicFightHelper;
import com.bradatia.compat.ShoulderSurfingHelper;
import com.bradatia.handler.AimingFaceCameraHandler;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes Confluence guns fire where the player aims while using ShoulderSurfing.
 */
@Pseudo
@Mixin(targets = {
        "org.confluence.terra_guns.network.c2s.ShootPacketC2S",
        "org.confluence.mod.network.c2s.ShootPacketC2S"
}, remap = false)
public abstract class MixinConfluenceGunFaceCamera {

    @Inject(method = "sendToServer", at = @At("HEAD"), cancellable = true, require = 0, remap = false)
    private static void bradatia$faceCrosshairForGun(CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        // While ConfluenceHelper reports a resend, the packet goes out unchanged.
        if (ConfluenceHelper.isResending()) return;
        if (mc.options.getCameraType() == CameraType.FIRST_PERSON) return;
        if (!ShoulderSurfingHelper.isShoulderSurfingActive()) return;
        if (EpicFightHelper.isLockOnTargeting()) return;
        if (!ConfluenceHelper.isHoldingGun(mc.player)) return;

        // The fire is signalled before the free-look and turn checks, so it is recorded even when
        // no turn happens.
        ConfluenceHelper.signalFire();

        if (AimRules.isFreeLooking() || !AimRules.useTurnAllowed()) {
            return;
        }
        float yaw0 = mc.player.getYRot();
        float pitch0 = mc.player.getXRot();
        AimingFaceCameraHandler.faceCrosshairAndSync(mc, mc.player);
        // Example: yaw 179 turning to -179 gives wrapDegrees(-358) = 2 degrees, above the 0.5
        // limit, so the shot is deferred. Pitch is compared without wrapping since it stays within
        // -90 to 90.
        if (Math.abs(Mth.wrapDegrees(mc.player.getYRot() - yaw0)) > 0.5f || Math.abs(mc.player.getXRot() - pitch0) > 0.5f) {
            // The rotation changed noticeably: send the shot later, after the new rotation.
            ConfluenceHelper.deferShot();
            ci.cancel();
        }
    }
}
