// Stand-in for Brigadier's DynamicCommandExceptionType: an error whose message is built from one argument.
package com.mojang.brigadier.exceptions;
import java.util.function.Function;
import com.mojang.brigadier.*;
public class DynamicCommandExceptionType implements CommandExceptionType {
    private final Function<Object, Message> function;
    public DynamicCommandExceptionType(Function<Object, Message> function) { this.function = function; }
    public CommandSyntaxException create(Object a) { return new CommandSyntaxException(this, function.apply(a)); }
    public CommandSyntaxException createWithContext(StringReader r, Object a) { return new CommandSyntaxException(this, function.apply(a), r.getString(), r.getCursor()); }
}
