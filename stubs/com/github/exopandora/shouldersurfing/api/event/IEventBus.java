/*
 * Small working replacement for the Shoulder Surfing API (outside code), written from the
 * calls this mod makes: perspectives, camera coupling, turning, plugin events.
 */
package com.github.exopandora.shouldersurfing.api.event;

import com.github.exopandora.shouldersurfing.api.client.event.handler.ComputePlayerAimStateEventHandler;
import com.github.exopandora.shouldersurfing.api.client.event.handler.ComputeTargetCameraOffsetEventHandler;
import com.github.exopandora.shouldersurfing.api.client.event.handler.ForceVanillaPlayerInputEventHandler;

/** Plugin handlers run in ascending priority order; the default priority is 1000. */
public interface IEventBus {
    void register(int priority, ComputeTargetCameraOffsetEventHandler handler);

    void register(int priority, ForceVanillaPlayerInputEventHandler handler);

    void register(int priority, ComputePlayerAimStateEventHandler handler);

    default void register(ComputeTargetCameraOffsetEventHandler handler) {
        register(1000, handler);
    }

    default void register(ForceVanillaPlayerInputEventHandler handler) {
        register(1000, handler);
    }

    default void register(ComputePlayerAimStateEventHandler handler) {
        register(1000, handler);
    }
}
