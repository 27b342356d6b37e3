/*
 * Small working replacement for the brigadier command library (outside code): literal and
 * string arguments, dispatch, suggestions and syntax errors; only the members used here.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** Parses space-separated input against the registered trees, runs commands and suggests. */
@SuppressWarnings("unchecked")
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * Returns the builder itself, where brigadier returns the LiteralCommandNode built from it.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    /** The deepest node the input reaches; {@code pos[0]} ends where the unparsed rest starts. */
    private ArgumentBuilder<S, ?> walk(String input, int[] pos, Map<String, Object> args) {
        ArgumentBuilder<S, ?> node = root;
        outer:
        while (pos[0] < input.length()) {
            int at = pos[0] == 0 ? 0 : pos[0] + 1;
            if (pos[0] != 0 && input.charAt(pos[0]) != ' ') return node;
            if (at > input.length()) return node;
            String rest = input.substring(at);
            // Input is matched greedily with no backtracking: a matching literal wins, else the
            // first argument that takes any text, where brigadier tries every relevant argument
            // and keeps the best parse.
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (child instanceof LiteralArgumentBuilder<?> lit) {
                    String l = lit.getLiteral();
                    if (rest.startsWith(l) && (rest.length() == l.length() || rest.charAt(l.length()) == ' ')) {
                        node = child;
                        pos[0] = at + l.length();
                        continue outer;
                    }
                }
            }
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (child instanceof RequiredArgumentBuilder<?, ?> arg) {
                    int len = arg.getType().length(rest);
                    if (len == 0) continue;
                    args.put(arg.getName(), rest.substring(0, len));
                    node = child;
                    pos[0] = at + len;
                    continue outer;
                }
            }
            return node;
        }
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        int[] pos = {0};
        Map<String, Object> args = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input, pos, args);
        if (pos[0] < input.length()) throw new CommandSyntaxException("Incorrect argument for command", pos[0]);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command", pos[0]);
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    /**
     * Takes the raw input and the source, where brigadier's method takes the ParseResults of an
     * earlier parse.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int[] pos = {0};
        Map<String, Object> args = new HashMap<>();
        int cut = input.lastIndexOf(' ');
        ArgumentBuilder<S, ?> node = walk(input.substring(0, Math.max(cut, 0)), pos, args);
        int start = cut < 0 ? 0 : cut + 1;
        if (pos[0] != Math.max(cut, 0)) {
            return CompletableFuture.completedFuture(new Suggestions(List.of()));
        }
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        List<CompletableFuture<Suggestions>> parts = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof LiteralArgumentBuilder<?> lit && lit.getLiteral().startsWith(builder.getRemaining())) {
                builder.suggest(lit.getLiteral());
            } else if (child instanceof RequiredArgumentBuilder<?, ?> arg && arg.getSuggestionsProvider() != null) {
                parts.add(((RequiredArgumentBuilder<S, ?>) arg).getSuggestionsProvider().getSuggestions(new CommandContext<>(source, args),
                        new SuggestionsBuilder(input, start)));
            }
        }
        List<com.mojang.brigadier.suggestion.Suggestion> all = new ArrayList<>(builder.buildFuture().join().getList());
        for (CompletableFuture<Suggestions> p : parts) all.addAll(p.join().getList());
        return CompletableFuture.completedFuture(new Suggestions(all));
    }
}
