// Stand-in for Brigadier's StringReader: a cursor over a command line with token readers.
package com.mojang.brigadier;
import com.mojang.brigadier.exceptions.*;
public class StringReader {
    private final String string; private int cursor;
    public StringReader(String s) { string = s; }
    public StringReader(StringReader o) { string = o.string; cursor = o.cursor; }
    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int c) { cursor = c; }
    public boolean canRead(int n) { return cursor + n <= string.length(); }
    public boolean canRead() { return canRead(1); }
    public char peek() { return string.charAt(cursor); }
    public char read() { return string.charAt(cursor++); }
    public void skip() { cursor++; }
    public static boolean isAllowedInUnquotedString(char c) { return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+'; }
    private CommandSyntaxException err(String msg) { return new CommandSyntaxException(new SimpleCommandExceptionType(new LiteralMessage(msg)), new LiteralMessage(msg), string, cursor); }
    private String readNumber() { int s = cursor; while (canRead() && (Character.isDigit(peek()) || peek() == '.' || peek() == '-')) skip(); return string.substring(s, cursor); }
    public int readInt() throws CommandSyntaxException {
        int s = cursor; String n = readNumber();
        if (n.isEmpty()) throw err("Expected integer");
        try { return Integer.parseInt(n); } catch (NumberFormatException e) { cursor = s; throw err("Invalid integer '" + n + "'"); }
    }
    public String readUnquotedString() { int s = cursor; while (canRead() && isAllowedInUnquotedString(peek())) skip(); return string.substring(s, cursor); }
    public String readQuotedString() throws CommandSyntaxException {
        if (!canRead()) return "";
        char q = peek(); if (q != '"' && q != '\'') throw err("Expected quote to start a string");
        skip(); StringBuilder b = new StringBuilder(); boolean esc = false;
        while (canRead()) {
            char c = read();
            // Any character after a backslash is kept; Brigadier accepts only the backslash or the
            // opening quote there and throws on others.
            if (esc) { b.append(c); esc = false; } else if (c == '\\') esc = true; else if (c == q) return b.toString(); else b.append(c);
        }
        throw err("Unclosed quoted string");
    }
    public String readString() throws CommandSyntaxException { return canRead() && (peek() == '"' || peek() == '\'') ? readQuotedString() : readUnquotedString(); }
    public boolean readBoolean() throws CommandSyntaxException {
        int s = cursor; String v = readString();
        if (v.isEmpty()) throw err("Expected bool");
        if (v.equals("true")) return true;
        if (v.equals("false")) return false;
        cursor = s; throw err("Invalid bool, expected true or false but found '" + v + "'");
    }
}
