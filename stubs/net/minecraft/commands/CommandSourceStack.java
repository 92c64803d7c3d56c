// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with which permission; feedback is collected in lists.
package net.minecraft.commands;
import java.util.*;
import java.util.function.Supplier;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
public class CommandSourceStack {
    public static final SimpleCommandExceptionType f_81286_ = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    public final List<Component> successes, failures;
    private final MinecraftServer server; private final ServerLevel level; private final Vec3 pos; private final Entity entity;
    private final int permission; private final String name; private final boolean silent;
    public CommandSourceStack(MinecraftServer server, ServerLevel level, Vec3 pos, Entity entity, int permission, String name) {
        this(server, level, pos, entity, permission, name, false, new ArrayList<>(), new ArrayList<>());
    }
    private CommandSourceStack(MinecraftServer server, ServerLevel level, Vec3 pos, Entity entity, int permission, String name, boolean silent, List<Component> ok, List<Component> bad) {
        this.server = server; this.level = level; this.pos = pos; this.entity = entity; this.permission = permission; this.name = name; this.silent = silent; successes = ok; failures = bad;
    }
    public boolean m_6761_(int level) { return permission >= level; }
    public MinecraftServer m_81377_() { return server; }
    public ServerLevel m_81372_() { return level; }
    public Vec3 m_81371_() { return pos; }
    public boolean m_230897_() { return entity instanceof ServerPlayer; }
    public ServerPlayer m_230896_() { return entity instanceof ServerPlayer p ? p : null; }
    public ServerPlayer m_81375_() throws CommandSyntaxException { if (entity instanceof ServerPlayer p) return p; throw f_81286_.create(); }
    /**
     * Records the message in successes instead of sending it, and ignores broadcastToOps, whereas
     * Minecraft also tells operators.
     */
    public void m_288197_(Supplier<Component> msg, boolean broadcastToOps) { if (!silent) successes.add(msg.get()); }
    /**
     * Only stores the failure, while Minecraft sends it to the source in red.
     */
    public void m_81352_(Component msg) { if (!silent) failures.add(msg); }
}
