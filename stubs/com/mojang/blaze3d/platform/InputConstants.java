/*
 * Stand-in for the Minecraft client class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package com.mojang.blaze3d.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;

public class InputConstants {
    private static final Map<String, Key> BY_NAME = new ConcurrentHashMap<>();

    /** Looks a key up by its saved name, such as key.keyboard.o or key.mouse.right. */
    public static Key getKey(String name) {
        Key key = BY_NAME.get(name);
        if (key != null) return key;
        // Names the stub does not list, such as key.keyboard.enter, throw here, while Minecraft
        // registers every GLFW key so such names resolve.
        for (Type type : Type.values()) {
            for (int code = 0; code < 349; code++) {
                if (type.name(code).equals(name)) return type.getOrCreate(code);
            }
        }
        throw new IllegalArgumentException("Unknown key name: " + name);
    }

    public enum Type {
        KEYSYM, MOUSE;

        String name(int code) {
            if (this == MOUSE) {
                return "key.mouse." + (code == 0 ? "left" : code == 1 ? "right" : code == 2 ? "middle" : String.valueOf(code + 1));
            }
            if (code >= 65 && code <= 90) return "key.keyboard." + (char) ('a' + code - 65);
            if (code >= 48 && code <= 57) return "key.keyboard." + (char) code;
            if (code >= 290 && code <= 314) return "key.keyboard.f" + (code - 289);
            return switch (code) {
                case 32 -> "key.keyboard.space";
                case 258 -> "key.keyboard.tab";
                case 340 -> "key.keyboard.left.shift";
                case 341 -> "key.keyboard.left.control";
                case 342 -> "key.keyboard.left.alt";
                default -> "key.keyboard.unknown";
            };
        }

        public Key getOrCreate(int code) {
            return BY_NAME.computeIfAbsent(name(code), n -> new Key(this, code, n));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;
        private final String name;

        private Key(Type type, int value, String name) {
            this.type = type;
            this.value = value;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public Component getDisplayName() {
            // The label is the name's last segment in capitals, so key.keyboard.left.shift shows
            // SHIFT, not the translated key name Minecraft gives.
            return Component.literal(name.substring(name.lastIndexOf('.') + 1).toUpperCase());
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }
    }
}
