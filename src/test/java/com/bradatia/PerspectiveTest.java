/*
 * Checks when the mod brings back the Shoulder Surfing view after something else switches the
 * camera to the plain back view, and when it leaves the switch alone. One game is shared, and
 * ssr() reads the current state through the mod's own helper. A test that turns
 * RESTORE_SHOULDER_SURFING on turns it off again at its end.
 */
package com.bradatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bradatia.compat.ShoulderSurfingHelper;
import com.github.exopandora.shouldersurfing.api.client.Perspective;

import host.Game;

import net.minecraft.client.CameraType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Perspective restore and the camera handling for Cinematic, Punchy Moves, Sable and Sable ragdolls. */
class PerspectiveTest {
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        game = Session.start();
    }

    static boolean ssr() {
        return ShoulderSurfingHelper.isShoulderSurfingPerspective();
    }

    @Test
    void restoreAfterAnotherModLeftShoulderSurfing() throws Exception {
        // With the default config, going from the shoulder view to the back view stays in the back
        // view.
        Session.run(game, "perspective shoulder", "tick", "perspective back", "tick");
        assertFalse(ssr(), "off by default");
        BradaTiaConfig.RESTORE_SHOULDER_SURFING.set(true);
        // With restore on, the same switch back one tick later returns the shoulder view.
        Session.run(game, "perspective shoulder", "tick", "perspective back", "tick");
        assertTrue(ssr());
        // The player's own perspective key is respected.
        Session.run(game, "key key.keyboard.f5 tap", "tick 3");
        // The F5 tap moves one step in the cycle from SHOULDER_SURFING to THIRD_PERSON_BACK, and
        // three ticks later restore has not undone that step.
        assertEquals(Perspective.THIRD_PERSON_BACK, Perspective.current());
        BradaTiaConfig.RESTORE_SHOULDER_SURFING.set(false);
    }

    @Test
    void cinematicAndRagdollGiveShoulderSurfingBack() throws Exception {
        // While Cinematic is on, a switch to the back view is not undone.
        Session.run(game, "perspective shoulder", "tick", "mod cinematic on", "tick", "perspective back", "tick");
        assertFalse(ssr());
        // Once Cinematic is off, one tick brings the shoulder view back, even though restore is
        // off.
        Session.run(game, "mod cinematic off", "tick");
        assertTrue(ssr());
        // A back-view switch made while a ragdoll is active is undone once the ragdoll ends.
        Session.run(game, "mod ragdoll on", "tick", "perspective back", "tick", "mod ragdoll off", "tick");
        assertTrue(ssr());
    }

    @Test
    void punchyTakesOverAndHandsBack() throws Exception {
        // Punchy Moves switches to the plain back view within one tick, and turning it off returns
        // the shoulder view.
        Session.run(game, "perspective shoulder", "tick 6", "mod punchy on", "tick");
        assertEquals(Perspective.THIRD_PERSON_BACK, Perspective.current());
        Session.run(game, "mod punchy off", "tick");
        assertTrue(ssr());
    }

    @Test
    void sableViewIsThirdPersonAndLeftWhenNotSeated() throws Exception {
        Session.run(game, "perspective sable");
        assertEquals(Perspective.THIRD_PERSON_BACK, Perspective.of(game.mc.options.getCameraType(), true));
        // After one tick with the player not seated, the Sable view gives way to Shoulder Surfing,
        // whose camera type is THIRD_PERSON_BACK.
        Session.run(game, "tick");
        assertTrue(ssr());
        assertEquals(CameraType.THIRD_PERSON_BACK, game.mc.options.getCameraType());
    }
}
