/*
 * Stand-in for Cinematic (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package dev.dyslexic.cinematic.client;

public class Scene {
    public static boolean playing;

    public static boolean active() {
        return playing;
    }
}
