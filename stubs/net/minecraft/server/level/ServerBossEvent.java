// Stand-in for Minecraft's ServerBossEvent: a boss bar with the players who see it; nothing is sent.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.world.BossEvent;
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;
    public void m_7706_() { players.clear(); }
    public void m_8321_(boolean v) { visible = v; }
}
