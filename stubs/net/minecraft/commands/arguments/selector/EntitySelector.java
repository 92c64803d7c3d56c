// Stand-in for Minecraft's EntitySelector: a player name or @a/@p/@r/@s, resolved against the source's server.
package net.minecraft.commands.arguments.selector;
import java.util.*;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
public class EntitySelector {
    public static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    private final String token; private final boolean single;
    public EntitySelector(String token, boolean single) { this.token = token; this.single = single; }
    public List<ServerPlayer> m_121166_(CommandSourceStack s) throws CommandSyntaxException {
        List<ServerPlayer> all = s.m_81377_().m_6846_().m_11314_(), out = new ArrayList<>();
        switch (token) {
            case "@a" -> out.addAll(all);
            case "@s" -> { if (s.m_230896_() != null) out.add(s.m_230896_()); }
            case "@r" -> { if (!all.isEmpty()) out.add(all.get(new Random().nextInt(all.size()))); }
            case "@p" -> all.stream().min(Comparator.comparingDouble(p -> p.m_20182_().m_82557_(s.m_81371_()))).ifPresent(out::add);
            default -> { ServerPlayer p = s.m_81377_().m_6846_().m_11255_(token); if (p != null) out.add(p); }
        }
        if (out.isEmpty()) throw NO_PLAYERS.create();
        return single ? out.subList(0, 1) : out;
    }
}
