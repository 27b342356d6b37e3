/*
 * Three injections into GameRenderer.getFov share state through unique per-instance fields, and
 * they rely on running in order within one call. The HEAD hook records the tick it was called
 * with. The first ModifyVariable spots a replaced tick, restores it and raises a flag. The second
 * reads the flag and both ticks to rescale the result. The flag is cleared at HEAD and after each
 * rescale, so a detection never carries over to a later call. All hooks use require = 0, so a
 * target that is not found simply leaves that step out.
 */
package com.bradatia.mixin;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.api.config.ICameraConfig;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Corrects Shoulder Surfing's FOV override inside {@link GameRenderer#getFov}.
 *
 * <ol>
 *   <li>At the top of {@code getFov} we record the incoming {@code partialTick} and reset
 *       our per-call broken flag.</li>
 *   <li>Before {@code Camera#getEntity()} is called, if the partial tick argument no longer
 *       matches the recorded one while the override is active, we put the recorded value back
 *       and keep the changed one in {@code bradatia$ssrPartialTick}.</li>
 *   <li>Before {@code Camera#getFluidInCamera()} is called, we rescale the FOV value from
 *       {@code options.fov * lerp(ssrPartialTick, oldFov, fov)} to
 *       {@code fovOverride * lerp(partialTick, oldFov, fov)}.</li>
 * </ol>
 */
@Mixin(GameRenderer.class)
public abstract class MixinSsrFovOverride {

    /**
     * These are GameRenderer's previous and current FOV modifiers, read so the modifier lerp can
     * be rebuilt with either tick.
     */
    @Shadow private float oldFov;
    @Shadow private float fov;

    /**
     * This holds the partial tick getFov was actually called with.
     */
    @Unique private float bradatia$partialTick;
    /**
     * This holds the replaced tick seen just before getEntity; it only means something while the
     * broken flag is set.
     */
    @Unique private float bradatia$ssrPartialTick;
    // also track whether the partial tick was replaced during this call.
    @Unique private boolean bradatia$broken;

    // save the vanilla partial tick and reset our per-call state.
    @Inject(method = "getFov", at = @At("HEAD"), require = 0)
    private void bradatia$savePartialTick(
            Camera camera, float partialTick, boolean useFovSetting,
            CallbackInfoReturnable<Double> cir
    ) {
        this.bradatia$partialTick = partialTick;
        this.bradatia$broken = false;
    }

    // swap the vanilla partial tick back into the argument before Camera#getEntity() and stash the changed one.
    @ModifyVariable(
            method = "getFov",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;getEntity()Lnet/minecraft/world/entity/Entity;", ordinal = 0),
            ordinal = 0,
            argsOnly = true,
            require = 0
    )
    private float bradatia$restorePartialTick(float partialTick) {
        // A mismatch alone is not enough: when the override is inactive, any changed tick passes
        // through untouched and no rescale follows.
        if (partialTick != this.bradatia$partialTick && bradatia$overrideActive()) {
            this.bradatia$broken = true;
            this.bradatia$ssrPartialTick = partialTick;
            return this.bradatia$partialTick;
        }
        return partialTick;
    }

    // Rescale the FOV value from the options FOV baseline to the configured override.
    @ModifyVariable(
            method = "getFov",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;getFluidInCamera()Lnet/minecraft/world/level/material/FogType;", ordinal = 0),
            ordinal = 0,
            require = 0
    )
    private double bradatia$applyOverride(double value) {
        if (!this.bradatia$broken) {
            return value;
        }
        // The flag is cleared here so one detection leads to at most one rescale.
        this.bradatia$broken = false;

        float override = IShoulderSurfing.getInstance()
                .getClientConfig()
                .getCameraConfig()
                .getFovOverride();
        // For example, with override 70, options fov 90 and oldFov = fov = 1.0, wanted is 70 and
        // got is 90. The lerp does not depend on the tick when its ends are equal.
        double wanted = override * Mth.lerp(this.bradatia$partialTick, this.oldFov, this.fov);
        double got = Minecraft.getInstance().options.fov().get()
                * Mth.lerp(this.bradatia$ssrPartialTick, this.oldFov, this.fov);

        // If got is near zero, for instance with a zero modifier, dividing would blow up, so
        // wanted replaces the value outright.
        if (Math.abs(got) < 1.0E-4) {
            return wanted;
        }
        // If value is got times some factor k, the result is wanted times k; with the numbers
        // above, a value of 90 becomes 70.
        return value * wanted / got;
    }

    /**
     * Whether Shoulder Surfing is active and its FOV override is enabled.
     */
    @Unique
    private static boolean bradatia$overrideActive() {
        // The check is queried on every call, so toggling the perspective or the config takes
        // effect on the next frame.
        IShoulderSurfing ssr = IShoulderSurfing.getInstance();
        ICameraConfig config = ssr.getClientConfig().getCameraConfig();
        return ssr.isShoulderSurfing() && config.isFovOverrideEnabled();
    }
}
