/*
 * Two HEAD injections into the client game mode's item-use methods, one for use in the air and one
 * for use on a block, both feed a shared static method that decides whether to turn the local
 * player toward the crosshair. Neither hook cancels or changes the use. The guard method keeps no
 * state of its own; each call reads the current client, camera option and compat helpers afresh.
 */
package com.bradatia.mixin;

import com.bradatia.compat.EpicFightHelper;
import com.bradatia.compat.PotatoCannonHelper;
import com.bradatia.compat.ShoulderSurfingHelper;
import com.bradatia.handler.AimingFaceCameraHandler;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the Potato Cannon follow the crosshair: before the local player's use packet is
 * sent ({@code useItem} / {@code useItemOn}), the player is turned to face the crosshair
 * and synced. Only applies outside first person while Shoulder Surfing is active and no
 * Epic Fight lock-on is targeting.
 */
@Mixin(MultiPlayerGameMode.class)
public abstract class MixinPotatoCannonFaceCamera {

    @Inject(method = "useItem", at = @At("HEAD"))
    private void bradatia$faceCrosshairForPotatoCannon(Player player, InteractionHand hand,
            CallbackInfoReturnable<?> cir) {
        Minecraft mc = Minecraft.getInstance();
        // This is a reference comparison, so only the client's own player object passes; calls
        // made for any other Player return without doing anything.
        if (player != mc.player) return;
        bradatia$snapPotatoCannon(mc);
    }

    @Inject(method = "useItemOn", at = @At("HEAD"))
    private void bradatia$faceCrosshairForPotatoCannonOnBlock(LocalPlayer player, InteractionHand hand,
            BlockHitResult hitResult, CallbackInfoReturnable<?> cir) {
        Minecraft mc = Minecraft.getInstance();
        // This is the same identity check for the block path, whose parameter is already typed as
        // LocalPlayer.
        if (player != mc.player) return;
        bradatia$snapPotatoCannon(mc);
    }

    private static void bradatia$snapPotatoCannon(Minecraft mc) {
        LocalPlayer local = mc.player;
        // mc.player is read again rather than taken as a parameter, so the null check covers the
        // case where no world is loaded.
        if (local == null) return;
        if (mc.options.getCameraType() == CameraType.FIRST_PERSON) return;
        if (!ShoulderSurfingHelper.isShoulderSurfingActive()) return;
        if (EpicFightHelper.isLockOnTargeting()) return;
        // The item check comes after all camera and mod state checks, so holding the cannon alone
        // is never enough.
        if (!PotatoCannonHelper.isHoldingPotatoCannon(local)) return;
        // Because the hook sits at HEAD, the rotation set here is in place before the rest of
        // useItem or useItemOn runs.
        AimingFaceCameraHandler.faceCrosshairAndSync(mc, local);
    }
}
