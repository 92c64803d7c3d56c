// Stand-in for Brigadier's LiteralCommandNode: a node matching one fixed word.
package com.mojang.brigadier.tree;
import java.util.Map;
import java.util.function.Predicate;
import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) { super(command, requirement); this.literal = literal; }
    @Override public String getName() { return literal; }
    @Override public void parse(StringReader r, Map<String, Object> a) throws CommandSyntaxException {
        int s = r.getCursor(), e = r.getString().indexOf(' ', s); if (e < 0) e = r.getString().length();
        // Brigadier's error text here reads Expected literal followed by the word.
        if (!r.getString().substring(s, e).equals(literal)) throw new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command, expected '" + literal + "'")).createWithContext(r);
        r.setCursor(e);
    }
}
