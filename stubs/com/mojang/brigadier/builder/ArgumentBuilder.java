// Stand-in for Brigadier's ArgumentBuilder: builds a command node with children, requirement and command.
package com.mojang.brigadier.builder;
import java.util.*;
import java.util.function.Predicate;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
/**
 * Lacks Brigadier's redirect, fork and redirect modifier, so then() never checks for a redirect.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<CommandNode<S>> arguments = new ArrayList<>();
    private Command<S> command; private Predicate<S> requirement = s -> true;
    protected abstract T getThis();
    public T then(ArgumentBuilder<S, ?> child) { arguments.add(child.build()); return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
    public Command<S> getCommand() { return command; }
    public Predicate<S> getRequirement() { return requirement; }
    protected <N extends CommandNode<S>> N withChildren(N node) { for (CommandNode<S> c : arguments) node.addChild(c); return node; }
    public abstract CommandNode<S> build();
}
