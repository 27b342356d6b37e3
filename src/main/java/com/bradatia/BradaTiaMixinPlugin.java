/*
 * Mixin config plugin of bradatia.mixins.json: a mixin applies only while every compat switch
 * that CompatSwitches maps it to is on.
 */
package com.bradatia;

import com.bradatia.compat.CompatSwitches;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Mixin calls shouldApplyMixin once per mixin listed in the config before applying it. The other
 * hooks are left empty.
 */
public class BradaTiaMixinPlugin implements IMixinConfigPlugin {

    @Override
    public void onLoad(String mixinPackage) {}

    @Override
    public String getRefMapperConfig() {
        // Returning null keeps the refmap named in the mixin config itself.
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // CompatSwitchesTest shows the JEG mixin skipped when "jeg" is off, and a mixin that maps
        // to no key always applied.
        return CompatSwitches.mixinEnabled(mixinClassName);
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}

    @Override
    public List<String> getMixins() {
        // Returning null adds no mixins beyond those listed in the JSON.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
}
