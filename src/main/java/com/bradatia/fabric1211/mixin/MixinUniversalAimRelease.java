/*
 * Calls the aim handler at the head of releaseUsingItem so the rotation is sent before the
 * release. The player argument is ignored because the handler reads its own player.
 */
package com.bradatia.fabric1211.mixin;

import com.bradatia.fabric1211.handler.UniversalAimHandler;

import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public abstract class MixinUniversalAimRelease {

    @Inject(method = "releaseUsingItem", at = @At("HEAD"))
    private void bradatia$aimBeforeRelease(class_1657 player, CallbackInfo ci) {
        UniversalAimHandler.INSTANCE.beforeRelease();
    }
}
