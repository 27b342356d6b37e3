/*
 * Generated setter that writes Options' camera type field itself, not through an Options method.
 */
package com.bradatia.mixin;

import net.minecraft.client.CameraType;
import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Options.class)
public interface AccessorOptionsCameraType {

    @Accessor("cameraType")
    void bradatia$setCameraTypeField(CameraType type);
}
