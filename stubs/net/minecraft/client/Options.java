/*
 * Stand-in for the Minecraft client class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/**
 * Fixed defaults: attack and use on mouse buttons 0 and 1, the other bindings through key, field
 * of view 70, first-person camera; nothing is loaded from an options file.
 */
public class Options {
    public final KeyMapping keyUp = key("key.forward", 87, "key.categories.movement");
    public final KeyMapping keyLeft = key("key.left", 65, "key.categories.movement");
    public final KeyMapping keyDown = key("key.back", 83, "key.categories.movement");
    public final KeyMapping keyRight = key("key.right", 68, "key.categories.movement");
    public final KeyMapping keyJump = key("key.jump", 32, "key.categories.movement");
    public final KeyMapping keySprint = key("key.sprint", 341, "key.categories.movement");
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    public final KeyMapping keyTogglePerspective = key("key.togglePerspective", 294, "key.categories.misc");
    public KeyMapping[] keyMappings = {keyAttack, keyUse, keyUp, keyLeft, keyDown, keyRight, keyJump, keySprint, keyTogglePerspective};
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    private static KeyMapping key(String name, int code, String category) {
        return new KeyMapping(name, InputConstants.Type.KEYSYM, code, category);
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType type) {
        this.cameraType = type;
    }

    public OptionInstance<Integer> fov() {
        return fov;
    }
}
