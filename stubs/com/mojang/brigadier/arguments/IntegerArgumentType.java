// Stand-in for Brigadier's IntegerArgumentType: an int argument with an inclusive range.
package com.mojang.brigadier.arguments;
import com.mojang.brigadier.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;
    private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> c, String name) { return c.getArgument(name, int.class); }
    @Override public Integer parse(StringReader r) throws CommandSyntaxException {
        int start = r.getCursor(), v = r.readInt(); String m = null;
        if (v < min) m = "Integer must not be less than " + min + ", found " + v;
        else if (v > max) m = "Integer must not be more than " + max + ", found " + v;
        if (m == null) return v;
        // Brigadier throws its built-in integer-too-low or too-high types here; this stub builds a
        // new SimpleCommandExceptionType per error.
        r.setCursor(start); throw new SimpleCommandExceptionType(new LiteralMessage(m)).createWithContext(r);
    }
}
