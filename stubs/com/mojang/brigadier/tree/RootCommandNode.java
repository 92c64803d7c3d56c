// Stand-in for Brigadier's RootCommandNode: the nameless root of the command tree.
package com.mojang.brigadier.tree;
import java.util.Map;
import com.mojang.brigadier.StringReader;
public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super(null, null); }
    @Override public String getName() { return ""; }
    @Override public void parse(StringReader r, Map<String, Object> a) {}
}
