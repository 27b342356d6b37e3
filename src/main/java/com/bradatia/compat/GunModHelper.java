/*
 * Keeps three separate pieces of static client state for the JEG gun integration. A timestamp
 * latch counts as armed for 500 ms after signalJegFire. The telescopic-sight check looks up JEG's
 * optional hook once by reflection and returns false whenever the hook is missing or fails. A
 * deferral stashes a shot's hand, and the second flushDeferredShot call after deferShot resends it
 * through JEG's sendShoot, with resending raised during the send.
 */
package com.bradatia.compat;

import java.lang.reflect.Method;

import net.minecraft.world.item.ItemStack;

/**
 * Just Enough Guns integration helpers:
 * <ul>
 *   <li>Reflection bridge to JEG's optional telescopic-scope compat hook.</li>
 *   <li>A short latch set when a shot fires.</li>
 *   <li>Shot-send deferral: a stashed shot is re-sent through JEG's
 *       {@code NetworkHandler.sendShoot} a couple of client ticks later.</li>
 * </ul>
 */
public final class GunModHelper {

    /** Latch window (ms) re-armed by {@link #signalJegFire()}. */
    private static final long FIRE_LATCH_MS = 500L;

    /**
     * Starts at zero, so the latch reads as expired until signalJegFire is first called.
     */
    private static long fireMs = 0L;

    private GunModHelper() {
    }

    /** Arms the fire latch. */
    public static void signalJegFire() {
        fireMs = System.currentTimeMillis();
    }

    /** Whether the fire latch is still armed. */
    public static boolean isFireLatchActive() {
        // Example: signalJegFire at 10000 ms; a check at 10400 gives 400 < 500, armed; a check at
        // 10500 gives 500, not armed.
        return System.currentTimeMillis() - fireMs < FIRE_LATCH_MS;
    }

    /** JEG's optional sight-compat hook, resolved once; null when JEG is absent. */
    private static Method telescopicSightMethod;
    private static boolean telescopicSightResolved;

    /**
     * Whether the held stack carries a telescopic sight, per JEG's compatibility hook
     * {@code GunScopeSupport.hasTelescopicSight(ItemStack)}.
     */
    public static boolean hasTelescopicSight(ItemStack stack) {
        if (!telescopicSightResolved) {
            synchronized (GunModHelper.class) {
                if (!telescopicSightResolved) {
                    try {
                        Class<?> support = Class.forName("ttv.migami.jeg.gun.GunScopeSupport");
                        telescopicSightMethod = support.getMethod("hasTelescopicSight", ItemStack.class);
                    } catch (Throwable ignored) {
                        // JEG without the compat hook: no sight is ever reported.
                    }
                    // Set even when the lookup failed, so a missing hook is searched for only once
                    // and every later call returns false at once.
                    telescopicSightResolved = true;
                }
            }
        }
        Method m = telescopicSightMethod;
        if (m == null) {
            return false;
        }
        try {
            // Any exception from the hook, or a null or non-Boolean result, yields false instead
            // of propagating.
            return (boolean) m.invoke(null, stack);
        } catch (Throwable t) {
            return false;
        }
    }

    /** Client ticks left until the stashed shot is re-sent. */
    private static int shotDelay;

    /** Set while {@link #flushDeferredShot()} re-sends the stashed shot. */
    private static boolean resending;

    /** The hand of the stashed shot, passed to JEG's {@code sendShoot} on a later tick. */
    private static Object deferredHand;

    /** Whether the current send is our own replay (see {@link #flushDeferredShot()}). */
    public static boolean isResending() {
        return resending;
    }

    /** Stashes the shot's hand and defers its send by two client ticks. */
    public static void deferShot(Object hand) {
        deferredHand = hand;
        // A second call before the flush replaces the stashed hand and restarts the count, so only
        // the latest shot is sent.
        shotDelay = 2;
    }

    /** Counts down the deferral; when it runs out, replays the stashed shot send. */
    public static void flushDeferredShot() {
        if (shotDelay <= 0) {
            return;
        }
        // With the delay at 2, the first flush lowers it to 1 and returns; the second reaches 0
        // and sends. After that, flushes do nothing until the next deferShot.
        if (--shotDelay <= 0) {
            // Resolved reflectively: the one-argument sendShoot(hand) on JEG's NetworkHandler.
            resending = true;
            try {
                Class<?> net = Class.forName("ttv.migami.jeg.network.NetworkHandler");
                // The first public one-argument sendShoot found is used; if none matches, nothing
                // is sent.
                for (Method m : net.getMethods()) {
                    if (m.getName().equals("sendShoot") && m.getParameterCount() == 1) {
                        m.invoke(null, deferredHand);
                        break;
                    }
                }
            } catch (Throwable ignored) {
                // JEG without the compat surface: the shot is simply lost.
            } finally {
                // Cleared in finally so a failed send still leaves isResending false.
                resending = false;
            }
        }
    }

}
