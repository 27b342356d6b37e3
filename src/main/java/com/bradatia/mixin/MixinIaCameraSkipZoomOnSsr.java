/*
 * Cancels the Immersive Aircraft camera hook at its start whenever ShoulderSurfing is active;
 * otherwise the hook runs unchanged.
 */
package com.bradatia.mixin;

import com.bradatia.compat.ShoulderSurfingHelper;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips Immersive Aircraft's camera setup (CameraMixin.ia$setup) while ShoulderSurfing is active, so its
 * aircraft camera zoom doesn't override the shoulder camera.
 * {@code require=0}: optional compat that no-ops when Immersive Aircraft isn't present.
 */
@Pseudo
@Mixin(targets = "immersive_aircraft.mixin.client.CameraMixin", remap = false)
public abstract class MixinIaCameraSkipZoomOnSsr {

    /**
     * The handler lists the target method's own parameters, including its CallbackInfo iaCi,
     * followed by this mixin's ci. Only ci is cancelled, which returns from ia$setup before its
     * body runs.
     */
    @Inject(method = "ia$setup", at = @At("HEAD"), cancellable = true, require = 0, remap = false)
    private void bradatia$skipAircraftZoom(BlockGetter area, Entity entity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo iaCi, CallbackInfo ci) {
        if (ShoulderSurfingHelper.isShoulderSurfingActive()) ci.cancel();
    }
}
