/*
 * Exposes the private clickCount field of class_304 as a read-only getter.
 */
package com.bradatia.fabric1211.mixin;

import net.minecraft.class_304;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
public interface AccessorKeyMappingClicks {

    @Accessor("clickCount")
    int bradatia$getClickCount();
}
