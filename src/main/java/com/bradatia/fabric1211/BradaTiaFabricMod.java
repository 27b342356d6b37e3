/*
 * Client entry point that wires the mod into Fabric at startup. It registers the client TOML
 * config through the NeoForge config port, together with its config screen. It creates the
 * shoulder-cycle key mapping, registers it and publishes it through Keybinds. It then hooks the
 * start and end of every client tick to a fixed sequence of handler calls. Finally it registers
 * the client command tree and the mount-steering camera source, and logs once.
 */
package com.bradatia.fabric1211;

import com.mojang.logging.LogUtils;
import com.bradatia.Keybinds;
import com.bradatia.BradaTiaConfig;
import com.bradatia.command.ConfigCommands;
import com.bradatia.compat.BetterMountSteeringHelper;
import com.bradatia.compat.PerspectiveRestore;
import com.bradatia.compat.WizardsHelper;
import com.bradatia.fabric1211.handler.AimingFaceCameraHandler;
import com.bradatia.fabric1211.handler.AttackFaceCameraHandler;
import com.bradatia.fabric1211.handler.ShoulderCycleHandler;
import com.bradatia.fabric1211.handler.SprintRotateHandler;
import com.bradatia.fabric1211.handler.UniversalAimHandler;
import com.bradatia.fabric1211.handler.WalkStopFaceCameraHandler;
import com.bradatia.fabric1211.mixin.AccessorKeyMappingClicks;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;
import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.client.ConfigScreenFactoryRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;

import org.slf4j.Logger;

/**
 * Fabric 1.21.1 client entry point: registers the config, the shoulder-cycle key,
 * the client tick handlers and the client command.
 */
public class BradaTiaFabricMod implements ClientModInitializer {

    /**
     * Used as the config registry key and as the stem of the config file name, giving
     * bradatia-client.toml.
     */
    public static final String MODID = "bradatia";
    private static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitializeClient() {
        // Register the TOML spec and its config screen.
        NeoForgeConfigRegistry.INSTANCE.register(MODID, ModConfig.Type.CLIENT,
            BradaTiaConfig.CLIENT_CONFIG, MODID + "-client.toml");
        // Registered under the same mod id as the spec above, so the screen and the spec are
        // paired by that id.
        ConfigScreenFactoryRegistry.INSTANCE.register(MODID, ConfigurationScreen::new);

        // Register the default shoulder-cycle key (O) so users can rebind in Controls.
        class_304 cycle = new class_304(
            Keybinds.SHOULDER_CYCLE_NAME,
            class_3675.class_307.field_1668,
            79,
            Keybinds.CATEGORY);
        KeyBindingHelper.registerKeyBinding(cycle);
        // Published only after registration, so any code that reads Keybinds.SHOULDER_CYCLE before
        // this method runs sees null.
        Keybinds.SHOULDER_CYCLE = cycle;

        // Within each tick phase the handlers run in the listed order. Reordering these lines
        // changes which handler sees the other handlers' updated state first.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            // The predicate reads a key mapping's pending click count through the mixin accessor.
            // A count above zero means a press is queued; the read itself does not consume it.
            PerspectiveRestore.INSTANCE.tickStart(client,
                k -> ((AccessorKeyMappingClicks) k)
                    .bradatia$getClickCount() > 0);
            ShoulderCycleHandler.INSTANCE.onClientTickStart(client);
            AttackFaceCameraHandler.INSTANCE.onClientTickStart(client);
            UniversalAimHandler.INSTANCE.onClientTickStart(client);
            // The aiming handler is called through static methods, unlike the singletons around
            // it. Its general and mounted tick-start steps run back to back.
            AimingFaceCameraHandler.onClientTickStart(client);
            AimingFaceCameraHandler.onMountedTickStart(client);
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            PerspectiveRestore.INSTANCE.tickEnd(client);
            AttackFaceCameraHandler.INSTANCE.onClientTickEnd(client);
            SprintRotateHandler.INSTANCE.onClientTickEnd(client);
            WalkStopFaceCameraHandler.INSTANCE.onClientTickEnd(client);
            // Advances the Wizards latch once per client tick, after the camera handlers have run.
            WizardsHelper.INSTANCE.tickLatch();
            ConfigCommands.INSTANCE.clientTick();
        });

        // Client config command tree.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, ctx) ->
            dispatcher.register(ConfigCommands.INSTANCE.build()));

        // Better Mount steering camera source.
        BetterMountSteeringHelper.registerCameraSource();

        LOGGER.info("Shoulder Surfing Reloaded: Camera Fixes & Additions (Fabric 1.21.1) loaded.");
    }

}
