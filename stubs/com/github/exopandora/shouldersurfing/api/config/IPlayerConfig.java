/*
 * Small working replacement for the Shoulder Surfing API (outside code), written from the
 * calls this mod makes: perspectives, camera coupling, turning, plugin events.
 */
package com.github.exopandora.shouldersurfing.api.config;

import com.github.exopandora.shouldersurfing.api.client.TurningMode;

public interface IPlayerConfig {
    TurningMode getTurningModeWhenAttacking();

    TurningMode getTurningModeWhenUsingItem();
}
