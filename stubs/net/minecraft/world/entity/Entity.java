/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    private boolean onGround = true;
    private boolean sprinting;
    private Entity vehicle;
    private Entity controllingPassenger;

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /**
     * Fixed 1.62 here; Minecraft derives eye height from entity type and pose.
     */
    public float getEyeHeight() {
        return 1.62F;
    }

    public Vec3 getEyePosition() {
        return position.add(0.0, getEyeHeight(), 0.0);
    }

    /**
     * Fixed 0.6 by 1.8 box here; Minecraft sizes it per entity type and pose.
     */
    public AABB getBoundingBox() {
        return new AABB(position.x - 0.3, position.y, position.z - 0.3, position.x + 0.3, position.y + 1.8, position.z + 0.3);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isPickable() {
        return true;
    }

    public boolean isSpectator() {
        return false;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public void startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        if (vehicle.controllingPassenger == null) vehicle.controllingPassenger = this;
    }

    public void stopRiding() {
        if (vehicle != null && vehicle.controllingPassenger == this) vehicle.controllingPassenger = null;
        vehicle = null;
    }

    public Entity getControllingPassenger() {
        return controllingPassenger;
    }
}
