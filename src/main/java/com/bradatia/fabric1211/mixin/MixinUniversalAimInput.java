/*
 * Calls the aim handler at the head of startUseItem and startAttack, so the player is already
 * turned before either action's own code runs. Neither hook cancels the call.
 */
package com.bradatia.fabric1211.mixin;

import com.bradatia.fabric1211.handler.UniversalAimHandler;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MixinUniversalAimInput {

    @Inject(method = "startUseItem", at = @At("HEAD"))
    private void bradatia$aimBeforeUse(CallbackInfo ci) {
        UniversalAimHandler.INSTANCE.beforeUse();
    }

    @Inject(method = "startAttack", at = @At("HEAD"))
    private void bradatia$aimBeforeAttack(CallbackInfoReturnable<Boolean> cir) {
        UniversalAimHandler.INSTANCE.beforeAttack();
    }
}
