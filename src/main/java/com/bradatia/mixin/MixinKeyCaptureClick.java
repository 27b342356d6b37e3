/*
 * Injects at the start of the static KeyMapping.click, so each key click reaches ConfigCommands
 * before vanilla handling.
 */
package com.bradatia.mixin;

import com.mojang.blaze3d.platform.InputConstants;
import com.bradatia.command.ConfigCommands;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Forwards every key click to {@link ConfigCommands} for key capture.
 */
@Mixin(KeyMapping.class)
public class MixinKeyCaptureClick {

    /**
     * Not cancellable, so vanilla click counting still runs after the capture.
     */
    @Inject(method = "click", at = @At("HEAD"))
    private static void bradatia$capture(InputConstants.Key key, CallbackInfo ci) {
        ConfigCommands.INSTANCE.onKeyClick(key);
    }
}
