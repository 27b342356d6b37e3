/*
 * Two HEAD hooks on Minecraft's press handlers forward each use press and each attack press to the
 * shared handler singleton before vanilla code handles it. Whatever the handler changes is
 * therefore in place first. Neither hook cancels the press or alters its outcome.
 */
package com.bradatia.mixin;

import com.bradatia.handler.UniversalAimHandler;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Drives {@link UniversalAimHandler} from the two press paths:
 * {@code Minecraft#startUseItem} (use) and {@code Minecraft#startAttack} (attack),
 * both at HEAD.
 */
@Mixin(Minecraft.class)
public abstract class MixinUniversalAimInput
{
	@Inject(method = "startUseItem", at = @At("HEAD"))
	private void bradatia$aimBeforeUse(final CallbackInfo ci)
	{
		UniversalAimHandler.INSTANCE.beforeUse();
	}

	@Inject(method = "startAttack", at = @At("HEAD"))
	private void bradatia$aimBeforeAttack(final CallbackInfoReturnable<Boolean> cir)
	{
		// The Boolean result of startAttack is neither read nor set here.
		UniversalAimHandler.INSTANCE.beforeAttack();
	}
}
