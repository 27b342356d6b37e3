/*
 * Stand-in for the Minecraft client class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

/**
 * Client holder whose constructor makes the newest instance the one getInstance returns; setLevel
 * fills player, gameMode and connection together, and the camera entity starts as the player.
 */
public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public HitResult hitResult;
    public Screen screen;
    private ClientPacketListener connection;
    private Entity cameraEntity;
    private final Thread thread = Thread.currentThread();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setLevel(ClientLevel level, LocalPlayer player, ClientPacketListener connection) {
        this.level = level;
        this.player = player;
        this.connection = connection;
        this.cameraEntity = player;
        this.gameMode = new MultiPlayerGameMode(connection);
        level.addEntity(player);
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public Entity getCameraEntity() {
        return cameraEntity;
    }

    public void setCameraEntity(Entity entity) {
        cameraEntity = entity;
    }

    public boolean isSameThread() {
        return Thread.currentThread() == thread;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    /** Vanilla key handling of one tick: perspective key, use and attack presses, releases. */
    public void handleKeybinds() {
        while (options.keyTogglePerspective.consumeClick()) {
            options.setCameraType(options.getCameraType().cycle());
        }
        if (player == null) return;
        if (player.isUsingItem()) {
            if (!options.keyUse.isDown()) gameMode.releaseUsingItem(player);
            while (options.keyUse.consumeClick()) {}
        } else {
            while (options.keyUse.consumeClick()) startUseItem();
        }
        while (options.keyAttack.consumeClick()) startAttack();
    }

    private void startUseItem() {
        for (InteractionHand hand : InteractionHand.values()) {
            if (gameMode.useItem(player, hand).consumesAction()) return;
        }
    }

    /**
     * Only swings the main hand and reports whether the crosshair is on an entity; unlike the real
     * client, no attack is sent.
     */
    private boolean startAttack() {
        player.swing(InteractionHand.MAIN_HAND);
        return hitResult != null && hitResult.getType() == HitResult.Type.ENTITY;
    }
}
