/*
 * Small working replacement for the brigadier command library (outside code): literal and
 * string arguments, dispatch, suggestions and syntax errors; only the members used here.
 */
package com.mojang.brigadier;

public interface Message {
    String getString();
}
