/*
 * Hooks the start of MultiPlayerGameMode.useItem, which runs for every item use. It acts only for
 * the local player in a non-first-person view, with ShoulderSurfing active, no Epic Fight lock-on,
 * and a loaded Musket Mod gun in hand. The turn and sync happen before the use itself.
 */
package com.bradatia.mixin;

import com.bradatia.compat.EpicFightHelper;
import com.bradatia.compat.MusketModHelper;
import com.bradatia.compat.ShoulderSurfingHelper;
import com.bradatia.handler.AimingFaceCameraHandler;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes Musket Mod guns fire where the player aims while ShoulderSurfing is on: before an item use with a
 * loaded gun, turns the player toward the crosshair and syncs the rotation.
 */
@Mixin(MultiPlayerGameMode.class)
public abstract class MixinMusketFaceCamera {

    /**
     * Only HEAD is used and nothing is cancelled, so the use continues after the player has turned
     * and the rotation is synced.
     */
    @Inject(method = "useItem", at = @At("HEAD"))
    private void bradatia$faceCrosshairForMusket(Player player, InteractionHand hand, CallbackInfoReturnable<?> cir) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer local = mc.player;
        // The player check also filters out calls made for any other player object.
        if (local == null || player != local) return;                 // local player only
        if (mc.options.getCameraType() == CameraType.FIRST_PERSON) return;
        if (!ShoulderSurfingHelper.isShoulderSurfingActive()) return;
        if (EpicFightHelper.isLockOnTargeting()) return;
        // Unlike the Confluence hook, nothing is deferred: the use proceeds in the same call after
        // the sync.
        if (!MusketModHelper.isHoldingLoadedGun(local)) return;

        AimingFaceCameraHandler.faceCrosshairAndSync(mc, local);
    }
}
