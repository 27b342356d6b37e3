/*
 * Stand-in for the Minecraft client class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FogType;

public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private float oldFov = 1.0F;
    private float fov = 1.0F;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Camera getMainCamera() {
        return mainCamera;
    }

    /** Sets the previous and current field-of-view modifiers (speed, bow pull and so on). */
    public void setFovModifier(float oldFov, float fov) {
        this.oldFov = oldFov;
        this.fov = fov;
    }

    public double getFov(Camera camera, float partialTick, boolean useFovSetting) {
        double value = 70.0;
        if (useFovSetting) {
            value = minecraft.options.fov().get() * Mth.lerp(partialTick, oldFov, fov);
        }
        Entity entity = camera.getEntity();
        if (entity instanceof LivingEntity living && living.isDeadOrDying()) {
            value /= 2.0;
        }
        FogType fog = camera.getFluidInCamera();
        if (fog == FogType.WATER) {
            value *= 6.0 / 7.0;
        }
        return value;
    }
}
