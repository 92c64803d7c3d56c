// Stand-in for Minecraft's Commands: owns the server's command dispatcher and runs command lines, reporting errors to the source.
package net.minecraft.commands;
import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
/**
 * Unlike Minecraft's, this dispatcher starts empty, with no vanilla commands registered.
 */
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }
    public int m_230957_(CommandSourceStack source, String command) { return performCommand(source, command.startsWith("/") ? command.substring(1) : command); }
    public int performCommand(CommandSourceStack source, String command) {
        // On failure Minecraft sends a translated message, with the command text up to a syntax
        // error; this stub sends only the exception text.
        try { return dispatcher.execute(command, source); }
        catch (CommandSyntaxException e) { source.m_81352_(Component.m_237113_(e.getMessage())); }
        catch (RuntimeException e) { source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e)); }
        return 0;
    }
}
