/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.network.chat;

public record ClickEvent(Action action, String value) {
    public Action getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }

    public enum Action { OPEN_URL, RUN_COMMAND, SUGGEST_COMMAND, COPY_TO_CLIPBOARD }
}
