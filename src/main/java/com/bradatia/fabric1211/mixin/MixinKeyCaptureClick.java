/*
 * Forwards every key passed to the static class_304 click method to ConfigCommands before the
 * normal click handling runs. Nothing is cancelled, so the click is still processed.
 */
package com.bradatia.fabric1211.mixin;

import com.bradatia.command.ConfigCommands;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_304.class)
public class MixinKeyCaptureClick {

    @Inject(method = "click", at = @At("HEAD"))
    private static void bradatia$capture(class_3675.class_306 key, CallbackInfo ci) {
        ConfigCommands.INSTANCE.onKeyClick(key);
    }
}
