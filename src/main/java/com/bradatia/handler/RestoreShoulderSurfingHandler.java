/*
 * Forwards the start and end of each client tick to a shared restore instance. At the start it
 * passes a test telling whether a key mapping has pending clicks.
 */
package com.bradatia.handler;

import com.bradatia.compat.PerspectiveRestore;
import com.bradatia.mixin.AccessorKeyMappingClicks;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

public class RestoreShoulderSurfingHandler {
    public static final RestoreShoulderSurfingHandler INSTANCE = new RestoreShoulderSurfingHandler();

    private RestoreShoulderSurfingHandler() {}

    @SubscribeEvent
    public void onClientTickPre(ClientTickEvent.Pre event) {
        // A key counts as pressed when its stored click count, read through an accessor, is above
        // zero.
        PerspectiveRestore.INSTANCE.tickStart(Minecraft.getInstance(), k -> ((AccessorKeyMappingClicks) k).bradatia$getClickCount() > 0);
    }

    @SubscribeEvent
    public void onClientTickPost(ClientTickEvent.Post event) {
        PerspectiveRestore.INSTANCE.tickEnd(Minecraft.getInstance());
    }
}
