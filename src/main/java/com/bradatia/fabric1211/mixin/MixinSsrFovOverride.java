/*
 * Keeps the shoulder-surfing FOV override consistent with the real partial tick inside getFov. The
 * head hook saves the incoming partial tick. If something before the first getEntity call has
 * changed that argument while the override is on, the changed value is recorded and the original
 * put back. Later, the FOV local is rescaled once to match what the override would give with the
 * real partial tick. The per-call fields assume getFov calls do not interleave.
 */
package com.bradatia.fabric1211.mixin;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.api.config.ICameraConfig;

import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public abstract class MixinSsrFovOverride {

    @Shadow private float field_3999;
    @Shadow private float field_4019;

    @Unique private float bradatia$partialTick;
    @Unique private float bradatia$ssrPartialTick;
    @Unique private boolean bradatia$broken;

    @Inject(method = "getFov", at = @At("HEAD"), require = 0)
    private void bradatia$savePartialTick(class_4184 camera, float partialTick, boolean useFovSetting,
                                                CallbackInfoReturnable<Double> cir) {
        this.bradatia$partialTick = partialTick;
        // Cleared on every call so a rescale can only follow a mismatch found in this same call.
        this.bradatia$broken = false;
    }

    @ModifyVariable(
            method = "getFov",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;getEntity()Lnet/minecraft/world/entity/Entity;", ordinal = 0),
            ordinal = 0,
            argsOnly = true,
            require = 0)
    private float bradatia$restorePartialTick(float partialTick) {
        // Any difference from the saved value counts, but only while the override is active.
        if (partialTick != this.bradatia$partialTick && bradatia$overrideActive()) {
            this.bradatia$broken = true;
            this.bradatia$ssrPartialTick = partialTick;
            return this.bradatia$partialTick;
        }
        return partialTick;
    }

    @ModifyVariable(
            method = "getFov",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;getFluidInCamera()Lnet/minecraft/world/level/material/FogType;", ordinal = 0),
            ordinal = 0,
            require = 0)
    private double bradatia$applyOverride(double value) {
        // Cleared first so the rescale is applied at most once per getFov call.
        if (!this.bradatia$broken) return value;
        this.bradatia$broken = false;

        // Rescale the FOV so it matches the override computed with the real partial tick
        float override = IShoulderSurfing.getInstance().getClientConfig().getCameraConfig().getFovOverride();
        // For example, with override 90, option value 70, both method_16439 results 1.0, and value
        // 80, wanted is 90, got is 70, and the result is 80 × 90 / 70 ≈ 102.86.
        double wanted = override * class_3532.method_16439(this.bradatia$partialTick, this.field_3999, this.field_4019);
        double got = class_310.method_1551().field_1690.method_41808().method_41753()
                * class_3532.method_16439(this.bradatia$ssrPartialTick, this.field_3999, this.field_4019);
        // When got is near zero, wanted is returned directly to avoid dividing by it.
        return Math.abs(got) < 1.0E-4 ? wanted : value * wanted / got;
    }

    @Unique
    private static boolean bradatia$overrideActive() {
        IShoulderSurfing ssr = IShoulderSurfing.getInstance();
        ICameraConfig config = ssr.getClientConfig().getCameraConfig();
        return ssr.isShoulderSurfing() && config.isFovOverrideEnabled();
    }
}
