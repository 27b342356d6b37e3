/*
 * Exposes KeyMapping's private bound key field through a generated getter on any KeyMapping cast
 * to this interface.
 */
package com.bradatia.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(KeyMapping.class)
public interface AccessorKeyMapping {

    @Accessor("key")
    InputConstants.Key bradatia$getKey();
}
