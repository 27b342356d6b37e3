/*
 * Small working replacement for the Shoulder Surfing API (outside code), written from the
 * calls this mod makes: perspectives, camera coupling, turning, plugin events.
 */
package com.github.exopandora.shouldersurfing.api.client.event;

import net.minecraft.world.entity.LivingEntity;

public class ComputePlayerAimStateEvent {
    private final LivingEntity entity;
    private boolean result;

    public ComputePlayerAimStateEvent(LivingEntity entity, boolean result) {
        this.entity = entity;
        this.result = result;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
