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
    public List<ServerPlayer> m_11314_() { return players; }
    public ServerPlayer m_11255_(String name) { for (ServerPlayer p : players) if (p.m_7755_().getString().equalsIgnoreCase(name)) return p; return null; }
    public void placeNewPlayer(ServerPlayer p) {
        players.add(p); p.m_9236_().m_7967_(p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
    }
}
