/*
 * Reads KeyMapping's pending click counter, which lets the aim handlers catch taps shorter than a
 * tick.
 */
package com.bradatia.mixin;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(KeyMapping.class)
public interface AccessorKeyMappingClicks {

    @Accessor("clickCount")
    int bradatia$getClickCount();
}
