/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public Input input = new Input();
    /** Chat lines shown to the player, oldest first. */
    public final List<String> chat = new ArrayList<>();

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        chat.add(message.getString());
    }
}
