/*
 * Small working replacement for the Shoulder Surfing API (outside code), written from the
 * calls this mod makes: perspectives, camera coupling, turning, plugin events.
 */
package com.github.exopandora.shouldersurfing.api.config;

public interface IClientConfig {
    IPlayerConfig getPlayerConfig();

    ICameraConfig getCameraConfig();

    IPerspectiveConfig getPerspectiveConfig();
}
