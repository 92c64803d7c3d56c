package syriria;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

/** The mod loaded once through the stand-in loader, and the few steps the tests take in its level. */
final class TestWorld {
    static ModLoader mod() { return ModLoader.load("syriria"); }

    static ServerLevel level() { return mod().level; }

    /** Clears the level and the player list of what earlier tests left in them. */
    static void clear() {
        java.util.List.copyOf(level().entities).forEach(e -> e.m_146870_());
        mod().server.m_6846_().m_11314_().clear();
        level().blocks.clear();
        level().blockEntities.clear();
        level().tick();
    }

    static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(level());
        e.m_7678_(x, y, z, 0, 0);
        level().m_7967_(e);
        return e;
    }

    static ServerPlayer player(double x, double z) {
        ServerPlayer p = new ServerPlayer(level());
        p.m_7678_(x, 64, z, 0, 0);
        mod().server.m_6846_().placeNewPlayer(p);
        return p;
    }

    /** Whether the player was sent a message holding the text. */
    static boolean said(ServerPlayer p, String text) { return p.messages.stream().anyMatch(m -> m.getString().contains(text)); }

    static void tick(int n) { for (int i = 0; i < n; i++) mod().server.tick(); }

    /** Runs a command line as the player would type it, with operator rights; returns the source that collected the answers. */
    static CommandSourceStack run(ServerPlayer p, String command) {
        CommandSourceStack source = new CommandSourceStack(mod().server, level(), p.m_20182_(), p, 4, "op");
        mod().server.m_129892_().m_230957_(source, command);
        return source;
    }
}
