// Stand-in for Brigadier's CommandContext: the source, input and parsed arguments of a running command.
package com.mojang.brigadier.context;
import java.util.*;
import com.mojang.brigadier.Command;
public class CommandContext<S> {
    private final S source; private final String input; private final Map<String, Object> arguments; private final Command<S> command;
    public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command) { this.source = source; this.input = input; this.arguments = arguments; this.command = command; }
    public S getSource() { return source; }
    public Command<S> getCommand() { return command; }
    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object v = arguments.get(name);
        if (v == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        // byte, short and char are not boxed, so asking for them throws; Brigadier maps all eight
        // primitives to wrappers.
        Class<?> box = clazz == int.class ? Integer.class : clazz == boolean.class ? Boolean.class : clazz == double.class ? Double.class : clazz == float.class ? Float.class : clazz == long.class ? Long.class : clazz;
        if (!box.isInstance(v)) throw new IllegalArgumentException("Argument '" + name + "' is defined as " + v.getClass().getSimpleName() + ", not " + clazz);
        return (V) v;
    }
}
