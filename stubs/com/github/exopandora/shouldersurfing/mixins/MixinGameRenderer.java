/*
 * Small working replacement for the Shoulder Surfing camera mod (outside code): its field of view
 * hook. With the FOV override on, it hands getFov a changed partial tick before the options FOV
 * is read, which is the fault that bradatia's MixinSsrFovOverride corrects.
 */
package com.github.exopandora.shouldersurfing.mixins;

import com.github.exopandora.shouldersurfing.client.ShoulderSurfingImpl;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(GameRenderer.class)
public abstract class MixinGameRenderer {
    @ModifyVariable(method = "getFov", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/OptionInstance;get()Ljava/lang/Object;"),
            argsOnly = true, ordinal = 0)
    private float shouldersurfing$fovPartialTick(float partialTick) {
        ShoulderSurfingImpl ssr = ShoulderSurfingImpl.INSTANCE;
        return ssr.isShoulderSurfing() && ssr.isFovOverrideEnabled() ? 1.0F : partialTick;
    }
}
