/*
 * Small working replacement for the Shoulder Surfing API (outside code), written from the
 * calls this mod makes: perspectives, camera coupling, turning, plugin events.
 */
package com.github.exopandora.shouldersurfing.api.plugin;

import com.github.exopandora.shouldersurfing.api.event.IEventBus;

/** Found through META-INF/services; register is called once at start. */
public interface IShoulderSurfingPlugin {
    void register(IEventBus eventBus);
}
