/*
 * Drives the /ssrfix client command through the test game's chat: help, list, adding the held
 * item, forget with suggestions, remove, and key capture. All tests share one Game, so list
 * entries added in one test can still be present in a later one.
 */
package com.bradatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigCommandsTest {
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        game = Session.start();
    }

    @Test
    void helpAndList() throws Exception {
        // A bare /ssrfix prints eight help lines.
        assertEquals(8, Session.run(game, "/ssrfix").size());
        List<String> out = Session.run(game, "/ssrfix list");
        assertEquals("chat: aimItems: (empty)", out.get(0));
        // Five lines, one for each list: aimItems, aimOnAttackItems, ignoredItems, aimKeys and
        // faceCameraKeys.
        assertEquals(5, out.size());
    }

    @Test
    void itemListsAndForget() throws Exception {
        // With an empty main hand, nothing is added and only the hint is printed.
        assertEquals(List.of("chat: Hold the item in your main hand first."), Session.run(game, "hold empty", "/ssrfix aim"));
        // The "mod" argument stores the held item's namespace as a wildcard: the bow gives
        // minecraft:* and the musket gives musketmod:*.
        Session.run(game, "hold minecraft:bow", "/ssrfix aim", "/ssrfix aim attack mod", "hold musketmod:musket", "/ssrfix ignore mod");
        assertEquals(List.of("chat: aimItems: minecraft:bow", "chat: aimOnAttackItems: minecraft:*",
                "chat: ignoredItems: musketmod:*"), Session.run(game, "/ssrfix list").subList(0, 3));
        // Forget suggestions pair each entry with the name of the list that holds it.
        assertTrue(Session.run(game, "suggest /ssrfix forget minecraft").containsAll(List.of(
                "suggest minecraft:bow  (aimItems)", "suggest minecraft:*  (aimOnAttackItems)")));
        assertTrue(Session.run(game, "/ssrfix forget minecraft:*").get(0).startsWith("chat: Removed minecraft:* from aimOnAttackItems"));
        assertEquals(List.of("chat: nothing:here isn't on any list."), Session.run(game, "/ssrfix forget nothing:here"));
        // A config file that repeats an entry loses every copy.
        BradaTiaConfig.AIM_ITEMS.set(List.of("minecraft:bow", "minecraft:bow"));
        Session.run(game, "hold minecraft:bow", "/ssrfix remove");
        assertEquals("chat: aimItems: (empty)", Session.run(game, "/ssrfix list").get(0));
        assertTrue(Session.run(game, "/ssrfix nonsense").get(0).startsWith("chat: Incorrect argument"));
    }

    @Test
    void keysBySuggestionAndCapture() throws Exception {
        // Suggestions show the mapping name together with its bound key, here key.use with the
        // right mouse button.
        assertTrue(Session.run(game, "suggest /ssrfix aimkey key.u").contains("suggest key.use  (key.use [RIGHT])"));
        assertEquals(List.of("chat: No keybind called key.nothing. Press Tab while typing to see them."),
                Session.run(game, "/ssrfix aimkey key.nothing"));
        // With no name given, dashkey captures the next key pressed, and the space bar is stored
        // as key.jump.
        Session.run(game, "/ssrfix dashkey", "key key.keyboard.space tap");
        assertTrue(Session.run(game, "/ssrfix list").contains("chat: faceCameraKeys: key.jump"));
        // If no key is pressed, the capture gives up: after 200 ticks, the next tick reports that
        // nothing was added.
        Session.run(game, "/ssrfix aimkey", "tick 200");
        assertEquals(List.of("chat: No key pressed, nothing added."), Session.run(game, "tick"));
    }
}
