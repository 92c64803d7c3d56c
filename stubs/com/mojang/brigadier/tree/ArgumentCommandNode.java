// Stand-in for Brigadier's ArgumentCommandNode: a node parsing a named typed argument.
package com.mojang.brigadier.tree;
import java.util.Map;
import java.util.function.Predicate;
import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final String name; private final ArgumentType<T> type;
    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement) { super(command, requirement); this.name = name; this.type = type; }
    @Override public String getName() { return name; }
    /**
     * Stores only the value by name; Brigadier records a ParsedArgument with its text range.
     */
    @Override public void parse(StringReader r, Map<String, Object> a) throws CommandSyntaxException { a.put(name, type.parse(r)); }
}
