/*
 * Small working replacement for the Shoulder Surfing API (outside code), written from the
 * calls this mod makes: perspectives, camera coupling, turning, plugin events.
 */
package com.github.exopandora.shouldersurfing.client;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfingCamera;
import com.github.exopandora.shouldersurfing.api.client.Perspective;
import com.github.exopandora.shouldersurfing.api.client.TurningMode;
import com.github.exopandora.shouldersurfing.api.client.event.ComputePlayerAimStateEvent;
import com.github.exopandora.shouldersurfing.api.client.event.ComputeTargetCameraOffsetEvent;
import com.github.exopandora.shouldersurfing.api.client.event.ForceVanillaPlayerInputEvent;
import com.github.exopandora.shouldersurfing.api.client.event.handler.ComputePlayerAimStateEventHandler;
import com.github.exopandora.shouldersurfing.api.client.event.handler.ComputeTargetCameraOffsetEventHandler;
import com.github.exopandora.shouldersurfing.api.client.event.handler.ForceVanillaPlayerInputEventHandler;
import com.github.exopandora.shouldersurfing.api.config.ICameraConfig;
import com.github.exopandora.shouldersurfing.api.config.IClientConfig;
import com.github.exopandora.shouldersurfing.api.config.IPerspectiveConfig;
import com.github.exopandora.shouldersurfing.api.config.IPlayerConfig;
import com.github.exopandora.shouldersurfing.api.event.IEventBus;
import com.github.exopandora.shouldersurfing.api.plugin.IShoulderSurfingPlugin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Consumer;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * The camera mod's client state. Each client tick it asks the plugins for the aim state, the
 * vanilla-input flag and the camera offset; an aiming player, or one following the crosshair
 * after a turn, faces the camera's direction, and an idle decoupled body turns back to its last
 * moved yaw unless vanilla input is forced.
 */
public final class ShoulderSurfingImpl implements IShoulderSurfing, IShoulderSurfingCamera, IClientConfig,
        IPlayerConfig, ICameraConfig, IPerspectiveConfig, IEventBus {
    public static final ShoulderSurfingImpl INSTANCE = new ShoulderSurfingImpl();
    public static final Vec3 DEFAULT_OFFSET = new Vec3(-0.75, 0.25, 4.0);

    public final KeyMapping keySwapShoulder = new KeyMapping("key.shouldersurfing.swap_shoulder", InputConstants.Type.KEYSYM, 80, "Shoulder Surfing");
    public boolean shoulderSurfing;
    public boolean freeLooking;
    public boolean decoupled = true;
    public boolean fovOverrideEnabled;
    public float fovOverride = 70.0F;
    public TurningMode turnWhenAttacking = TurningMode.ALWAYS;
    public TurningMode turnWhenUsing = TurningMode.ALWAYS;
    private float cameraYRot;
    private float cameraXRot;
    private float lastMovedYRot;
    private int followTicks;
    private boolean forcedDecoupled;
    private boolean vanillaInput;
    private Vec3 offset = DEFAULT_OFFSET;
    private final List<Entry<?>> handlers = new ArrayList<>();

    private record Entry<H>(int priority, Class<H> type, H handler) {}

    private ShoulderSurfingImpl() {}

    /** Loads every plugin named in a META-INF/services file. */
    public void loadPlugins() {
        for (IShoulderSurfingPlugin plugin : ServiceLoader.load(IShoulderSurfingPlugin.class)) plugin.register(this);
        handlers.sort(Comparator.comparingInt(Entry::priority));
    }

    private <H> void add(int priority, Class<H> type, H handler) {
        handlers.add(new Entry<>(priority, type, handler));
    }

    @Override
    public void register(int priority, ComputeTargetCameraOffsetEventHandler handler) {
        add(priority, ComputeTargetCameraOffsetEventHandler.class, handler);
    }

    @Override
    public void register(int priority, ForceVanillaPlayerInputEventHandler handler) {
        add(priority, ForceVanillaPlayerInputEventHandler.class, handler);
    }

    @Override
    public void register(int priority, ComputePlayerAimStateEventHandler handler) {
        add(priority, ComputePlayerAimStateEventHandler.class, handler);
    }

    private <H> void post(Class<H> type, Consumer<H> call) {
        for (Entry<?> e : handlers) {
            if (e.type() == type) call.accept(type.cast(e.handler()));
        }
    }

    /** Turns the camera; while coupled the player turns with it. */
    public void turnCamera(float yRot, float xRot) {
        cameraYRot = yRot;
        cameraXRot = xRot;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null && (!isShoulderSurfing() || !decoupled || freeLooking)) {
            player.setYRot(yRot);
            player.setXRot(xRot);
        }
    }

    public Vec3 getOffset() {
        return offset;
    }

    public boolean isVanillaInputForced() {
        return vanillaInput;
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Pre event) {
        LocalPlayer player = Minecraft.getInstance().player;
        boolean forced = forcedDecoupled;
        forcedDecoupled = false;
        while (Minecraft.getInstance().options.keyTogglePerspective.consumeClick()) changePerspective(Perspective.current().next(this));
        while (keySwapShoulder.consumeClick()) offset = new Vec3(-offset.x, offset.y, offset.z);
        if (player == null || !isShoulderSurfing()) return;
        ComputeTargetCameraOffsetEvent offsetEvent = new ComputeTargetCameraOffsetEvent(DEFAULT_OFFSET);
        post(ComputeTargetCameraOffsetEventHandler.class, h -> h.handle(offsetEvent));
        offset = offsetEvent.getResult();
        ForceVanillaPlayerInputEvent inputEvent = new ForceVanillaPlayerInputEvent();
        post(ForceVanillaPlayerInputEventHandler.class, h -> h.handle(inputEvent));
        vanillaInput = inputEvent.getResult();
        boolean aimingDefault = player.isUsingItem()
                || player.getMainHandItem().getItem() instanceof CrossbowItem || player.getOffhandItem().getItem() instanceof CrossbowItem;
        ComputePlayerAimStateEvent aimEvent = new ComputePlayerAimStateEvent(player, aimingDefault);
        post(ComputePlayerAimStateEventHandler.class, h -> h.handle(aimEvent));
        if (!decoupled || freeLooking) return;
        if ((aimEvent.getResult() && !forced) || followTicks > 0) {
            if (followTicks > 0) followTicks--;
            face(player);
        } else if (!vanillaInput) {
            player.setYRot(lastMovedYRot);
        }
    }

    private void face(LocalPlayer player) {
        player.setYRot(cameraYRot);
        player.setXRot(cameraXRot);
        lastMovedYRot = cameraYRot;
    }

    @Override
    public boolean isShoulderSurfing() {
        return shoulderSurfing;
    }

    @Override
    public boolean isFreeLooking() {
        return freeLooking;
    }

    @Override
    public void changePerspective(Perspective perspective) {
        Minecraft.getInstance().options.setCameraType(perspective.getCameraType());
        shoulderSurfing = perspective == Perspective.SHOULDER_SURFING;
    }

    @Override
    public IClientConfig getClientConfig() {
        return this;
    }

    @Override
    public IShoulderSurfingCamera getCamera() {
        return this;
    }

    @Override
    public void lookAtCrosshairTarget() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        // This stub gives the player the camera's own yaw and pitch, unlike Shoulder Surfing,
        // which turns the player toward the point under the crosshair, so with a shoulder offset
        // the real angles can differ from the camera's.
        face(player);
        followTicks = 3;
    }

    @Override
    public void clearLookAtCrosshairTarget() {
        followTicks = 0;
    }

    @Override
    public void setLastMovedYRot(float yRot) {
        lastMovedYRot = yRot;
    }

    @Override
    public void setCameraDecoupledForced(boolean forced) {
        forcedDecoupled = forced;
    }

    @Override
    public float getYRot() {
        return cameraYRot;
    }

    @Override
    public float getXRot() {
        return cameraXRot;
    }

    @Override
    public IPlayerConfig getPlayerConfig() {
        return this;
    }

    @Override
    public ICameraConfig getCameraConfig() {
        return this;
    }

    @Override
    public IPerspectiveConfig getPerspectiveConfig() {
        return this;
    }

    @Override
    public TurningMode getTurningModeWhenAttacking() {
        return turnWhenAttacking;
    }

    @Override
    public TurningMode getTurningModeWhenUsingItem() {
        return turnWhenUsing;
    }

    @Override
    public boolean isCameraDecoupled() {
        return decoupled;
    }

    @Override
    public boolean isFovOverrideEnabled() {
        return fovOverrideEnabled;
    }

    @Override
    public float getFovOverride() {
        return fovOverride;
    }

    @Override
    public boolean isPerspectiveEnabled(Perspective perspective) {
        return true;
    }
}
