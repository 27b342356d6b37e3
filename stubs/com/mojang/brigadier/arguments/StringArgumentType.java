/*
 * Small working replacement for the brigadier command library (outside code): literal and
 * string arguments, dispatch, suggestions and syntax errors; only the members used here.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** A word (up to the next space) or a greedy string (the rest of the input). */
public final class StringArgumentType {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    /** Length of the argument at the start of {@code rest}. */
    public int length(String rest) {
        if (greedy) return rest.length();
        int space = rest.indexOf(' ');
        return space < 0 ? rest.length() : space;
    }
}
