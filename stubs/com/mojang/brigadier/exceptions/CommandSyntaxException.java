// Stand-in for Brigadier's CommandSyntaxException: a command error with its message and where in the input it happened.
package com.mojang.brigadier.exceptions;
import com.mojang.brigadier.Message;
public class CommandSyntaxException extends Exception {
    private final CommandExceptionType type; private final Message message; private final String input; private final int cursor;
    public CommandSyntaxException(CommandExceptionType type, Message message) { this(type, message, null, -1); }
    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        // Suppression and stack traces are off here; Brigadier turns them on unless its
        // stack-trace switch is cleared.
        super(message.getString(), null, false, false); this.type = type; this.message = message; this.input = input; this.cursor = cursor;
    }
    @Override public String getMessage() {
        String m = message.getString();
        if (input == null || cursor < 0) return m;
        int c = Math.min(input.length(), cursor);
        return m + " at position " + c + ": " + (c > 10 ? "..." : "") + input.substring(Math.max(0, c - 10), c) + "<--[HERE]";
    }
    public int getCursor() { return cursor; }
}
