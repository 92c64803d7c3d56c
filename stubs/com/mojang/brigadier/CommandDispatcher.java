// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses a command line against it and runs it.
package com.mojang.brigadier;
import java.util.*;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.tree.*;
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();
    /**
     * Returns the node held in the tree, which after a merge is the earlier one; Brigadier returns
     * the freshly built node.
     */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build(); root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }
    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getException() != null) throw parse.getException();
        return parse.getContext().getCommand().run(parse.getContext());
    }
    /**
     * Stops at the first failing path and keeps one exception; Brigadier's parse keeps per-node
     * exceptions and a partial context.
     */
    public ParseResults<S> parse(String input, S source) {
        StringReader r = new StringReader(input);
        try { return new ParseResults<>(r, parseNode(root, r, source, new LinkedHashMap<>()), null); }
        catch (CommandSyntaxException e) { return new ParseResults<>(r, null, e); }
    }
    private static CommandSyntaxException error(String msg, StringReader r) { return new SimpleCommandExceptionType(new LiteralMessage(msg)).createWithContext(r); }
    private CommandContext<S> parseNode(CommandNode<S> node, StringReader r, S source, Map<String, Object> args) throws CommandSyntaxException {
        CommandSyntaxException best = null; boolean weak = true;
        List<CommandNode<S>> kids = new ArrayList<>(node.getChildren());
        kids.sort(Comparator.comparing(c -> c instanceof LiteralCommandNode ? 0 : 1));
        for (CommandNode<S> child : kids) {
            if (!child.canUse(source)) continue;
            StringReader rr = new StringReader(r); Map<String, Object> a = new LinkedHashMap<>(args);
            CommandSyntaxException err;
            try {
                child.parse(rr, a);
                if (rr.canRead() && rr.peek() != ' ') throw error("Expected whitespace to end one argument, but found trailing data", rr);
                if (!rr.canRead()) {
                    if (child.getCommand() != null) return new CommandContext<>(source, r.getString(), a, child.getCommand());
                    throw incomplete(child, rr, source);
                }
                rr.skip();
                return parseNode(child, rr, source, a);
            } catch (CommandSyntaxException e) { err = e; }
            boolean w = child instanceof LiteralCommandNode && err.getCursor() == r.getCursor();
            if (best == null || !w && (weak || err.getCursor() > best.getCursor())) { best = err; weak = w; }
        }
        if (best != null && !weak) return rethrow(best);
        throw error(node == root ? "Unknown command" : "Incorrect argument for command", r);
    }
    private static <T> T rethrow(CommandSyntaxException e) throws CommandSyntaxException { throw e; }
    /**
     * These messages are the stub's own; Brigadier reports an incomplete command as Unknown
     * command.
     */
    private CommandSyntaxException incomplete(CommandNode<S> node, StringReader r, S source) {
        List<String> lits = new ArrayList<>(), argNames = new ArrayList<>();
        for (CommandNode<S> c : node.getChildren()) if (c.canUse(source)) (c instanceof LiteralCommandNode ? lits : argNames).add(c.getName());
        if (!argNames.isEmpty()) return error("Missing argument <" + String.join("|", argNames) + ">", r);
        if (!lits.isEmpty()) return error("Incomplete command, expected one of: " + String.join(", ", lits), r);
        return error("Unknown or incomplete command", r);
    }
}
