/*
 * Stand-in for Sable Player Ragdoll (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package dev.leo.sableplayerragdoll.neoforge.client;

public class RagdollCameraHelper {
    private static boolean cameraSwitched;

    public static void setRagdoll(boolean ragdoll) {
        cameraSwitched = ragdoll;
    }
}
