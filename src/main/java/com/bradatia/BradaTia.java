/*
 * NeoForge client entry point. It registers the client config and its screen, the
 * shoulder-cycle key, every handler on the game event bus, the /ssrfix client command and the
 * per-tick work of the command and perspective restore.
 */
package com.bradatia;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.logging.LogUtils;
import com.bradatia.command.ConfigCommands;
import com.bradatia.handler.ChargedCrossbowDecoupleHandler;
import com.bradatia.handler.CinematicCameraHandler;
import com.bradatia.handler.PunchyCameraHandler;
import com.bradatia.handler.RestoreShoulderSurfingHandler;
import com.bradatia.handler.SableCameraHandler;
import com.bradatia.handler.SableRagdollCameraHandler;
import com.bradatia.handler.ShoulderCycleHandler;
import com.bradatia.handler.SprintRotateHandler;
import com.bradatia.handler.UniversalAimHandler;
import com.bradatia.handler.WalkStopFaceCameraHandler;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * The loader builds this class once when the mod starts, passing the mod event bus and the
 * container that owns the config and extension points.
 */
@Mod(BradaTia.MODID)
public class BradaTia {
    /**
     * MODID also prefixes the config file name, which gives the bradatia-client.toml that
     * ConfigFileTest writes and reads back.
     */
    public static final String MODID = "bradatia";
    private static final Logger LOGGER = LogUtils.getLogger();

    public BradaTia(IEventBus modBus, ModContainer container) {
        // CLIENT type ties the spec to the client config file, so the values in BradaTiaConfig
        // have no file contents until the loader reads it.
        container.registerConfig(ModConfig.Type.CLIENT, BradaTiaConfig.CLIENT_CONFIG, MODID + "-client.toml");
        // ConfigurationScreen::new builds NeoForge's generic editor from the registered spec, and
        // ConfigFileTest checks that it lists entries such as aim.aimItems.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        // Key mappings can only be added during RegisterKeyMappingsEvent, so
        // Keybinds.SHOULDER_CYCLE stays null until then, and ShoulderCycleHandler returns early
        // while it is null.
        modBus.addListener(RegisterKeyMappingsEvent.class, event -> {
            // The default shoulder-cycle key is O.
            KeyMapping cycle = new KeyMapping(Keybinds.SHOULDER_CYCLE_NAME, InputConstants.Type.KEYSYM, 79, Keybinds.CATEGORY);
            event.register(cycle);
            Keybinds.SHOULDER_CYCLE = cycle;
        });

        IEventBus game = NeoForge.EVENT_BUS;
        // register(INSTANCE) subscribes each instance's @SubscribeEvent methods, for example
        // ShoulderCycleHandler.onClientTickStart on every ClientTickEvent.Pre.
        game.register(RestoreShoulderSurfingHandler.INSTANCE);
        game.register(ShoulderCycleHandler.INSTANCE);
        game.register(UniversalAimHandler.INSTANCE);
        game.register(ChargedCrossbowDecoupleHandler.INSTANCE);
        game.register(SprintRotateHandler.INSTANCE);
        game.register(WalkStopFaceCameraHandler.INSTANCE);
        game.register(CinematicCameraHandler.INSTANCE);
        game.register(PunchyCameraHandler.INSTANCE);
        game.register(SableCameraHandler.INSTANCE);
        game.register(SableRagdollCameraHandler.INSTANCE);
        game.addListener(RegisterClientCommandsEvent.class,
                event -> event.getDispatcher().register(ConfigCommands.INSTANCE.build()));
        // This runs after every client tick, which drives the command's timed work, such as the
        // key capture that ConfigCommandsTest lets run out after 200 ticks.
        game.addListener(ClientTickEvent.Post.class, event -> ConfigCommands.INSTANCE.clientTick());

        LOGGER.info("Shoulder Surfing camera fixes loaded.");
    }
}
