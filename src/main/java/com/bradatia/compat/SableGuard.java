/*
 * Volatile, so a write from any thread reaches the next F5 check.
 */
package com.bradatia.compat;

/**
 * Perspective guard flag; while it is false, the Sable F5 handling stays off.
 */
public final class SableGuard {
    public static volatile boolean perspectiveGuard = false;

    private SableGuard() {
    }
}
