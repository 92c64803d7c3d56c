// Stand-in for Minecraft's ServerPlayer: keeps system messages in a public list, has a permission level; no connection.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Player;
public class ServerPlayer extends Player {
 public static class Connection { public final List<Packet<?>> sent = new ArrayList<>(); public void m_9829_(Packet<?> p) { sent.add(p); } public void m_9953_() {} }
 public final List<Component> messages = new ArrayList<>();
 public final Connection f_8906_ = new Connection();
 public int permissionLevel;
 public ServerPlayer(ServerLevel level, String name) { super(level, name); }
 public ServerPlayer(ServerLevel level) { this(level, "Player"); }
 public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
 @Override public void m_213846_(Component c) { messages.add(c); }
 @Override public void m_5661_(Component c, boolean actionBar) { messages.add(c); }
 public void m_9174_(int lv) { f_36078_ = Math.max(0, lv); }
 public void m_8985_(int pts) { f_36080_ = 0; f_36079_ = Math.max(0, pts); }
 /**
  * Does nothing here; Minecraft stores the respawn point and may message the player.
  */
 public void m_9158_(Object dim, net.minecraft.core.BlockPos pos, float angle, boolean forced, boolean msg) {}
}
