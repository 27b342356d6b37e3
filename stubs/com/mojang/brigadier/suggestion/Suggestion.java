/*
 * Small working replacement for the brigadier command library (outside code): literal and
 * string arguments, dispatch, suggestions and syntax errors; only the members used here.
 */
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;

public record Suggestion(String text, Message tooltip) {
    public String getText() {
        return text;
    }

    public Message getTooltip() {
        return tooltip;
    }
}
