/*
 * Stand-in for Sable (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package dev.ryanhcode.sable.mixinhelpers.camera.new_camera_types;

import net.minecraft.client.CameraType;

public class SableCameraTypes {
    public static final CameraType SUB_LEVEL_VIEW = new CameraType("SUB_LEVEL_VIEW", false, false);
    public static final CameraType SUB_LEVEL_VIEW_UNLOCKED = new CameraType("SUB_LEVEL_VIEW_UNLOCKED", false, false);
}
