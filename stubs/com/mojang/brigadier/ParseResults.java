// Stand-in for Brigadier's ParseResults: a parsed command line, ready to run, or the error that stopped it.
package com.mojang.brigadier;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
public record ParseResults<S>(StringReader getReader, CommandContext<S> getContext, CommandSyntaxException getException) {}
