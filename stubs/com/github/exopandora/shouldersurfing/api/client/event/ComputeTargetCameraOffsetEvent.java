/*
 * Small working replacement for the Shoulder Surfing API (outside code), written from the
 * calls this mod makes: perspectives, camera coupling, turning, plugin events.
 */
package com.github.exopandora.shouldersurfing.api.client.event;

import net.minecraft.world.phys.Vec3;

public class ComputeTargetCameraOffsetEvent {
    private Vec3 result;

    public ComputeTargetCameraOffsetEvent(Vec3 result) {
        this.result = result;
    }

    public Vec3 getResult() {
        return result;
    }

    public void setResult(Vec3 result) {
        this.result = result;
    }
}
