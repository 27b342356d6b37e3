/*
 * Checks CompatSwitches under the compat-off config: which switches are on, how mixin class names
 * map to switch keys, and that a switched-off mixin never reaches the game.
 */
package com.bradatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bradatia.compat.CompatSwitches;

import host.Game;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Runs in its own surefire execution, started with the config of src/test/resources/compat-off. */
class CompatSwitchesTest {
    @Test
    void switchesGateHelpersAndMixins() throws Exception {
        // "jeg" is off in that config, while a key the file does not list ("not_listed") counts as
        // on.
        assertFalse(CompatSwitches.enabled("jeg"));
        assertTrue(CompatSwitches.enabled("confluence"));
        assertTrue(CompatSwitches.enabled("not_listed"));
        assertFalse(CompatSwitches.mixinEnabled("com.bradatia.mixin.MixinJegGunFaceCamera"));
        assertTrue(CompatSwitches.mixinEnabled("com.bradatia.mixin.MixinKeyCaptureClick"));
        // The game starts only after the switch checks, with the JEG mixin already skipped by the
        // plugin.
        Game game = Session.start();
        // The JEG hook was never applied: the shot leaves without a turn.
        assertEquals(List.of("packet: Shoot(jeg MAIN_HAND) yaw=0.0 pitch=0.0"),
                Session.run(game, "perspective shoulder", "look 50 0", "fire jeg").subList(2, 3));
    }

    @Test
    void mixinNamesMapToKeys() {
        // One mixin name can map to several keys, and the package part of the name plays no role.
        assertEquals(List.of("epicfight", "focus"), CompatSwitches.keysForMixin("a.b.MixinEpicFightFocus"));
        assertEquals(List.of("sable"), CompatSwitches.keysForMixin("MixinSableCameraPerspectiveOf"));
        assertEquals(List.of("immersive_aircraft"), CompatSwitches.keysForMixin("MixinIaCameraSkipZoomOnSsr"));
        // A mixin with no key gives an empty list and always applies.
        assertEquals(List.of(), CompatSwitches.keysForMixin("MixinSsrFovOverride"));
    }
}
