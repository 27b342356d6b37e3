/*
 * Before an item is used, either in the air (useItem) or on a block (useItemOn), turns the local
 * player toward the crosshair and syncs the rotation. This happens only while shoulder surfing is
 * active, outside perspective field_26664, and while PotatoCannonHelper reports a potato cannon
 * held. Both hooks run at the head of the method and never cancel it, so the use itself proceeds
 * with the new rotation.
 */
package com.bradatia.fabric1211.mixin;

import com.bradatia.compat.PotatoCannonHelper;
import com.bradatia.compat.ShoulderSurfingHelper;
import com.bradatia.fabric1211.handler.AimingFaceCameraHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_5498;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public abstract class MixinPotatoCannonFaceCamera {

    @Inject(method = "useItem", at = @At("HEAD"))
    private void bradatia$faceCrosshairForPotatoCannon(class_1657 player, class_1268 hand, CallbackInfoReturnable<?> cir) {
        class_310 mc = class_310.method_1551();
        // A reference comparison, so calls made for any other player object are ignored.
        if (player != mc.field_1724) return;
        bradatia$snapPotatoCannon(mc);
    }

    @Inject(method = "useItemOn", at = @At("HEAD"))
    private void bradatia$faceCrosshairForPotatoCannonOnBlock(class_746 player, class_1268 hand,
            class_3965 hitResult, CallbackInfoReturnable<?> cir) {
        class_310 mc = class_310.method_1551();
        if (player != mc.field_1724) return;
        bradatia$snapPotatoCannon(mc);
    }

    /**
     * Shared by both hooks so the checks stay identical; it reads the player from mc again rather
     * than trusting the argument.
     */
    private static void bradatia$snapPotatoCannon(class_310 mc) {
        class_746 local = mc.field_1724;
        if (local == null) return;
        if (mc.field_1690.method_31044() == class_5498.field_26664) return;
        if (!ShoulderSurfingHelper.isShoulderSurfingActive()) return;
        if (!PotatoCannonHelper.isHoldingPotatoCannon(local)) return;
        AimingFaceCameraHandler.faceCrosshairAndSync(mc, local);
    }
}
