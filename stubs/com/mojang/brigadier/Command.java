/*
 * Small working replacement for the brigadier command library (outside code): literal and
 * string arguments, dispatch, suggestions and syntax errors; only the members used here.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
