/*
 * Before other pre-tick listeners, takes every queued perspective-key press while the vehicle
 * handling applies and routes each press through cycle. After each tick, it leaves a vehicle view
 * once the camera entity no longer rides a sub-level.
 */
package com.bradatia.handler;

import com.bradatia.compat.SableCameraHelper;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

public final class SableCameraHandler {
    public static final SableCameraHandler INSTANCE = new SableCameraHandler();

    private boolean sableViewO = false;

    private SableCameraHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onClientTickPre(ClientTickEvent.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.screen != null || !SableCameraHelper.handlesF5(mc)) return;
        // Draining the clicks here leaves none for later consumers, so each press cycles exactly
        // once.
        while (mc.options.keyTogglePerspective.consumeClick()) {
            SableCameraHelper.cycle(mc);
        }
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            sableViewO = false;
            return;
        }
        boolean sableView = SableCameraHelper.isSableView(mc.options.getCameraType());
        // The previous tick's flag also counts, so the tick after the view leaves a vehicle view
        // still returns to shoulder surfing if the entity is unseated.
        if ((sableView || sableViewO) && !SableCameraHelper.isRidingSubLevel(mc.getCameraEntity())) {
            SableCameraHelper.leaveSableView(mc);
            sableView = false;
        }
        sableViewO = sableView;
    }
}
