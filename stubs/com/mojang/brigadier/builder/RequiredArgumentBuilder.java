/*
 * Small working replacement for the brigadier command library (outside code): literal and
 * string arguments, dispatch, suggestions and syntax errors; only the members used here.
 */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final StringArgumentType type;
    private SuggestionProvider<S> suggestionsProvider;

    private RequiredArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Only StringArgumentType is accepted and the value type is fixed to String, unlike brigadier,
     * whose argument takes any ArgumentType.
     */
    public static <S> RequiredArgumentBuilder<S, String> argument(String name, StringArgumentType type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestionsProvider = provider;
        return this;
    }

    public SuggestionProvider<S> getSuggestionsProvider() {
        return suggestionsProvider;
    }

    public String getName() {
        return name;
    }

    public StringArgumentType getType() {
        return type;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }
}
