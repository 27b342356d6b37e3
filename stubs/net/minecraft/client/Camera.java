/*
 * Stand-in for the Minecraft client class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class Camera {
    private Entity entity;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;

    public void setup(Entity entity, Vec3 position, float yRot, float xRot) {
        this.entity = entity;
        this.position = position;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Entity getEntity() {
        return entity;
    }

    public Vec3 getPosition() {
        return position;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public Vector3f getLookVector() {
        Vec3 v = Vec3.directionFromRotation(xRot, yRot);
        return new Vector3f((float) v.x, (float) v.y, (float) v.z);
    }

    public FogType getFluidInCamera() {
        return FogType.NONE;
    }
}
