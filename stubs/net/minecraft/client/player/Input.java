/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.client.player;

public class Input {
    public float leftImpulse;
    public float forwardImpulse;
    public boolean up;
    public boolean down;
    public boolean left;
    public boolean right;

    /** Impulses from the four movement keys, as vanilla's keyboard input does. */
    public void tick(boolean up, boolean down, boolean left, boolean right) {
        this.up = up;
        this.down = down;
        this.left = left;
        this.right = right;
        forwardImpulse = (up == down) ? 0.0F : (up ? 1.0F : -1.0F);
        leftImpulse = (left == right) ? 0.0F : (left ? 1.0F : -1.0F);
    }
}
