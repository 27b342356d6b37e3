/*
 * One HEAD hook on the game mode's release method notifies the shared aim handler that a held use
 * is ending, before vanilla processes the release.
 */
package com.bradatia.mixin;

import com.bradatia.handler.UniversalAimHandler;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Calls {@link UniversalAimHandler}'s {@code beforeRelease} at the head of
 * {@code releaseUsingItem}, for every caller.
 */
@Mixin(MultiPlayerGameMode.class)
public abstract class MixinUniversalAimRelease
{
	@Inject(method = "releaseUsingItem", at = @At("HEAD"))
	private void bradatia$aimBeforeRelease(final Player player, final CallbackInfo ci)
	{
		// The player argument is not passed on, so the handler cannot tell which player released.
		UniversalAimHandler.INSTANCE.beforeRelease();
	}
}
