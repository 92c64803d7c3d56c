// Stand-in for Minecraft's EntityArgument: a player target argument (name or @a/@p/@r/@s).
package net.minecraft.commands.arguments;
import java.util.Collection;
import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;
public class EntityArgument implements ArgumentType<EntitySelector> {
    private final boolean single;
    private EntityArgument(boolean single) { this.single = single; }
    public static EntityArgument m_91470_() { return new EntityArgument(false); }
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> c, String name) throws CommandSyntaxException { return c.getArgument(name, EntitySelector.class).m_121166_(c.getSource()); }
    @Override public EntitySelector parse(StringReader r) throws CommandSyntaxException {
        int s = r.getCursor();
        // Bracketed selector filters and UUIDs are not parsed here, unlike Minecraft.
        if (r.canRead() && r.peek() == '@') {
            r.skip(); String k = r.readUnquotedString();
            // Any other letter gets the players-only error here, while Minecraft reports an
            // unknown selector type for every letter but e.
            if (!k.matches("[aprs]")) { r.setCursor(s); throw new SimpleCommandExceptionType(new LiteralMessage("Only players may be affected by this command, but the provided selector includes entities")).createWithContext(r); }
            return new EntitySelector("@" + k, single || !k.equals("a"));
        }
        String name = r.readUnquotedString();
        if (name.isEmpty()) throw new SimpleCommandExceptionType(new LiteralMessage("Expected a player name or selector")).createWithContext(r);
        return new EntitySelector(name, single);
    }
}
