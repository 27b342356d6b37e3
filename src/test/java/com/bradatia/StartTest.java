/*
 * Starts a fresh game once and checks, in order, that the mod starts up. It checks that the mod is
 * registered and that its client config file, with a [compat] section, is written in the temporary
 * config folder that Session sets. It also checks the shoulder cycle key binding and its
 * translated name, the /ssrfix chat reply, and that the plugin changes the camera offset.
 */
package com.bradatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bradatia.mixin.AccessorKeyMapping;

import host.Game;

import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.client.KeyMapping;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRegistersConfigKeyCommandMixinsAndPlugin() throws Exception {
        Game game = Session.start();
        assertTrue(game.mods.containsKey("bradatia"));
        assertTrue(Files.readString(FMLPaths.CONFIGDIR.get().resolve("bradatia-client.toml")).contains("[compat]"));
        KeyMapping cycle = Arrays.stream(game.mc.options.keyMappings)
                .filter(k -> k.getName().equals("key.bradatia.shoulder_cycle")).findFirst().orElseThrow();
        // The bound key is read through the mod's accessor interface, which also shows that this
        // mixin was applied to KeyMapping.
        assertEquals("key.keyboard.o", ((AccessorKeyMapping) cycle).bradatia$getKey().getName());
        assertEquals("Cycle Shoulder", net.minecraft.locale.Language.getInstance().getOrDefault(cycle.getName()));
        assertTrue(Session.run(game, "/ssrfix").get(0).startsWith("chat: Shoulder Surfing camera fixes"));
        // The plugin rewrites the camera offset once Shoulder Surfing ticks.
        assertTrue(Session.run(game, "perspective shoulder", "key key.keyboard.o tap", "tick")
                .contains("offset: (0.75, 0.25, 4.00)"));
    }
}
