/*
 * Small working replacement for the Shoulder Surfing API (outside code), written from the
 * calls this mod makes: perspectives, camera coupling, turning, plugin events.
 */
package com.github.exopandora.shouldersurfing.api.config;

import com.github.exopandora.shouldersurfing.api.client.Perspective;

public interface IPerspectiveConfig {
    boolean isPerspectiveEnabled(Perspective perspective);
}
