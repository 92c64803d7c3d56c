// Stand-in for Minecraft's PlayerList: the players on the server; joining adds the player to its level and posts the logged-in event.
package net.minecraft.server.players;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    public PlayerList(MinecraftServer server) { this.server = server; }
    public MinecraftServer m_7873_() { return server; }
    public List<ServerPlayer> m_11314_() { return players; }
    public int m_11309_() { return players.size(); }
    public ServerPlayer m_11255_(String name) { for (ServerPlayer p : players) if (p.m_7755_().getString().equalsIgnoreCase(name)) return p; return null; }
    public ServerPlayer m_11259_(UUID id) { for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p; return null; }
    public void placeNewPlayer(ServerPlayer p) {
        players.add(p); p.m_9236_().m_7967_(p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
    }
    public void m_11286_(ServerPlayer p) { players.remove(p); }
    public void m_240416_(Component msg, boolean overlay) { for (ServerPlayer p : players) p.m_213846_(msg); }
}
