/*
 * Stand-in for Punchy Moves (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package punchymoves.client.camera;

public class ShoulderCameraController {
    private static boolean active;
    private static boolean activatedByPunchy;

    public static boolean isActive() {
        return active;
    }

    /** Punchy turns its shoulder camera on for a combo. */
    public static void activate() {
        active = true;
        activatedByPunchy = true;
    }

    public static void onVanillaPerspectiveChange() {
        active = false;
        activatedByPunchy = false;
    }
}
