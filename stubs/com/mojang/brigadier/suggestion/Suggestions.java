/*
 * Small working replacement for the brigadier command library (outside code): literal and
 * string arguments, dispatch, suggestions and syntax errors; only the members used here.
 */
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<Suggestion> list) {
    public List<Suggestion> getList() {
        return list;
    }
}
