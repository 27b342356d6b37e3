/*
 * A single cancellable HEAD injection into Shoulder Surfing's Perspective factory cuts it short
 * for unknown camera types. remap = false because the target lives in the mod's own classes.
 * require = 0 lets loading go on even if the method is not matched.
 */
package com.bradatia.mixin;

import com.github.exopandora.shouldersurfing.api.client.Perspective;

import net.minecraft.client.CameraType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes Shoulder Surfing treat non-vanilla camera types (such as Sable's) as third-person back.
 *
 * <p>Injects at HEAD of {@code Perspective.of} and returns {@code THIRD_PERSON_BACK} for every
 * camera type other than the three vanilla ones, which take the normal path.
 */
@Mixin(value = Perspective.class, remap = false)
public abstract class MixinSableCameraPerspectiveOf {
    /**
     * Redirect any non-vanilla camera type to third-person-back; FIRST_PERSON,
     * THIRD_PERSON_BACK and THIRD_PERSON_FRONT are left alone.
     */
    @Inject(method = "of", at = @At("HEAD"), cancellable = true, require = 0)
    private static void bradatia$sableViewIsThirdPerson(
            CameraType cameraType, boolean shoulderSurfing,
            CallbackInfoReturnable<Perspective> cir
    ) {
        // A null cameraType also differs from all three constants and so takes this branch.
        if (cameraType != CameraType.FIRST_PERSON
                && cameraType != CameraType.THIRD_PERSON_BACK
                && cameraType != CameraType.THIRD_PERSON_FRONT) {
            // Setting the return value cancels the original method, so the shoulderSurfing
            // argument is ignored for these camera types.
            cir.setReturnValue(Perspective.THIRD_PERSON_BACK);
        }
    }
}
